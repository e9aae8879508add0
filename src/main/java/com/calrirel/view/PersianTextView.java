/*
 * Holds the font id, the bold flag and the digit-conversion flag as state. The constructor reads
 * them from attributes and the setters change them later. applyFont rebuilds the typeface whenever
 * the first two change, and setText rewrites ASCII digits while the third is on. toPersianDigits
 * is package-visible so that PersianButton can share it.
 */
package com.calrirel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calrirel.picodic.R;
import com.google.android.material.textview.MaterialTextView;

import ir.tapsell.plus.FontLoader;

/**
 * A text view in the app font (p_PersianFont, default 10), optionally bold (p_BoldText) and
 * showing digits as Persian digits (p_hasPersianNumber).
 */
public class PersianTextView extends MaterialTextView {
    /**
     * These initializers run only after the superclass constructor; the attribute values read
     * below overwrite them.
     */
    private int persianFont = 10;
    private boolean boldText = false;
    private boolean hasPersianNumber = false;

    public PersianTextView(Context context) {
        this(context, null);
    }

    public PersianTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PersianTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PersianTextView);
            persianFont = a.getInt(R.styleable.PersianTextView_p_PersianFont, 10);
            boldText = a.getBoolean(R.styleable.PersianTextView_p_BoldText, false);
            hasPersianNumber = a.getBoolean(R.styleable.PersianTextView_p_hasPersianNumber, false);
            a.recycle();
        }
        // Runs even without attributes, so views created in code also get font 10.
        applyFont();
        if (hasPersianNumber) {
            // The superclass constructor set the XML text while the flag was still false, so the
            // text is passed through setText again here to convert it.
            setText(getText());
        }
    }

    private void applyFont() {
        if (isInEditMode()) {
            return;
        }
        // A bold style on a face without a bold variant is drawn as synthetic bold by TextView.
        setTypeface(FontLoader.getTypeface(getContext(), persianFont), boldText ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setPersianFont(int fontId) {
        this.persianFont = fontId;
        applyFont();
    }

    public void setBoldText(boolean boldText) {
        this.boldText = boldText;
        applyFont();
    }

    public void setHasPersianNumber(boolean hasPersianNumber) {
        this.hasPersianNumber = hasPersianNumber;
        // Passing the current text back in converts it when the flag is turned on. Turning the
        // flag off does not bring back ASCII digits that were already replaced.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (hasPersianNumber && text != null) {
            // The result is a plain String, so styled text loses its spans while conversion is on.
            text = toPersianDigits(text.toString());
        }
        super.setText(text, type);
    }

    static String toPersianDigits(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                chars[i] = (char) ('\u06f0' + (chars[i] - '0'));
            }
        }
        return new String(chars);
    }
}
