/*
 * Reads its three custom attributes once in the constructor and applies the typeface from
 * FontLoader with the chosen weight. When digit conversion is on, all later text, including the
 * text inflated from XML, goes through PersianTextView.toPersianDigits in setText.
 */
package com.calrirel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calrirel.picodic.R;
import com.google.android.material.button.MaterialButton;

import ir.tapsell.plus.FontLoader;

/**
 * A button in the app font (p_PersianFont, default 10), optionally bold (p_BoldText) and
 * showing digits as Persian digits (p_hasPersianNumber).
 */
public class PersianButton extends MaterialButton {
    /**
     * False while MaterialButton's constructor sets the XML text, so that first setText passes
     * through unconverted.
     */
    private boolean hasPersianNumber = false;

    public PersianButton(Context context) {
        this(context, null);
    }

    public PersianButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialButtonStyle);
    }

    public PersianButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int persianFont = 10;
        boolean boldText = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersianButton);
            persianFont = a.getInt(R.styleable.PersianButton_p_PersianFont, 10);
            boldText = a.getBoolean(R.styleable.PersianButton_p_BoldText, false);
            hasPersianNumber = a.getBoolean(R.styleable.PersianButton_p_hasPersianNumber, false);
            a.recycle();
        }
        if (!isInEditMode()) {
            // Skipped in the layout preview, where isInEditMode is true and FontLoader is not
            // called.
            setTypeface(FontLoader.getTypeface(context, persianFont), boldText ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (hasPersianNumber) {
            // Sets the XML text again through setText so it is converted now that the flag is
            // known.
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Conversion works on a plain String, so any spans in the incoming text are lost when it
        // is on.
        if (hasPersianNumber && text != null) {
            text = PersianTextView.toPersianDigits(text.toString());
        }
        super.setText(text, type);
    }
}
