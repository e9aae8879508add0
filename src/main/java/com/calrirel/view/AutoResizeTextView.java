/*
 * Inherits PersianTextView's font setup and then turns on uniform auto-sizing with the default
 * limits, so the text size is scaled within those limits to fit the view.
 */
package com.calrirel.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

/**
 * A text view in the app font whose text size shrinks to fit its bounds.
 */
public class AutoResizeTextView extends PersianTextView {

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        // Chaining to the three-argument constructor sends every path through the auto-size call,
        // with the standard text view style as default.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
