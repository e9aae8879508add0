/*
 * When the slider is released, posts ViewActionRunnable action 0 for the stored view to the
 * activity's handler 300 ms later; a touch start does nothing.
 */
package com.calrirel.picodic;

import android.view.View;

import com.google.android.material.slider.Slider;

import ir.tapsell.plus.ViewActionRunnable;

public final class DelayedShowSliderListener implements Slider.OnSliderTouchListener {
    public final ActivityWordMean activity;
    public final View view;

    public DelayedShowSliderListener(ActivityWordMean activityWordMean, View view) {
        this.activity = activityWordMean;
        this.view = view;
    }

    public final void onStopTrackingTouch(Slider obj) {
        Slider slider = (Slider) obj;
        this.activity.handler.postDelayed(new ViewActionRunnable(this.view, 0), 300L);
    }

    @Override
    public final void onStartTrackingTouch(Slider slider) {
    }
}
