/*
 * Applies a fixed typeface to the spanned text for both drawing and measuring. As a
 * MetricAffectingSpan, it makes layout measure widths with the same face that is drawn.
 */
package com.calrirel.utils.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in the given typeface (used for the app font in menu titles).
 */
public class CustomTypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        // The typeface replaces whatever face the paint had; style bits from other spans are not
        // merged into it.
        paint.setTypeface(typeface);
    }
}
