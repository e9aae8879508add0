/*
 * Hides the text-to-speech input's keyboard on every scroll change the scroll view reports,
 * ignoring the new and old scroll positions passed in.
 */
package com.calrirel.picodic;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import ir.tapsell.plus.Preconditions2;

public final class TextToSpeechScrollListener implements NestedScrollView.OnScrollChangeListener {

    public TextToSpeechScrollListener(@NonNull ActivityText2Speech activityText2Speech) {
        this.activity = activityText2Speech;
    }

    @Override
    public final void onScrollChange(@NonNull NestedScrollView view, int i, int i2, int i3, int i4) {
        ActivityText2Speech activityText2Speech = this.activity;
        Preconditions2.hideKeyboard(activityText2Speech, activityText2Speech.txtInput);
    }

    @NonNull
    public final ActivityText2Speech activity;
}
