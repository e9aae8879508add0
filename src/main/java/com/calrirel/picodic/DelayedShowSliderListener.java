package com.calrirel.picodic;

import android.view.View;

import com.google.android.material.slider.Slider;

import ir.tapsell.plus.B4;
import ir.tapsell.plus.x1;

/**
 * Posts x1 on the view 300 milliseconds after the slider callback, on the activity handler.
 */
public final class DelayedShowSliderListener implements B4 {
    public final ActivityWordMean activity;
    public final View view;

    public DelayedShowSliderListener(ActivityWordMean activityWordMean, View view) {
        this.activity = activityWordMean;
        this.view = view;
    }

    public final void a(Object obj) {
        Slider slider = (Slider) obj;
        this.activity.handler.postDelayed(new x1(this.view, 0), 300L);
    }
}
