package com.calrirel.picodic.flashcard;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * A MaterialButton subclass with no added behaviour; it only provides a distinct type for layouts
 * that use it.
 */
public class WordView  extends MaterialButton {
    public WordView(Context context) {
        this(context,null);
    }

    public WordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
