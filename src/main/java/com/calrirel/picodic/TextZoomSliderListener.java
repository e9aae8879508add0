/*
 * Applies each slider value to the WebView text zoom of the word page and saves it.
 */
package com.calrirel.picodic;

import com.google.android.material.slider.Slider;


public final class TextZoomSliderListener implements Slider.OnChangeListener {
    public final ActivityWordMean activity;

    public TextZoomSliderListener(ActivityWordMean activityWordMean) {
        this.activity = activityWordMean;
    }

    @Override
    public final void onValueChange(Slider obj, float f, boolean z) {
        Slider slider = (Slider) obj;
        ActivityWordMean activityWordMean = this.activity;
        // The value is truncated to a whole percent, so 125.7 becomes 125; programmatic changes
        // apply as well, since the fromUser flag is ignored.
        int i = (int) f;
        activityWordMean.webView.getSettings().setTextZoom(i);
        activityWordMean.saveTextZoom(i);
    }
}
