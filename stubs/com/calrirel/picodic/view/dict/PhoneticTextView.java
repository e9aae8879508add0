// Stand-in for the app's phonetic text view, whose source is not in the repository.
package com.calrirel.picodic.view.dict;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a word's phonetic transcription between slashes, with the accent name before it when
 * one is given; with showOnEmpty false it hides itself when there is no transcription.
 */
public class PhoneticTextView extends AppCompatTextView {
    private boolean showOnEmpty = true;

    public PhoneticTextView(Context context) {
        super(context);
    }

    public PhoneticTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneticTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowOnEmpty(boolean showOnEmpty) {
        this.showOnEmpty = showOnEmpty;
    }

    public void setPhonetic(String phonetic, String accent) {
        if (TextUtils.isEmpty(phonetic)) {
            setText("");
            setVisibility(showOnEmpty ? VISIBLE : GONE);
            return;
        }
        setVisibility(VISIBLE);
        String text = "/" + phonetic + "/";
        setText(TextUtils.isEmpty(accent) ? text : accent + " " + text);
    }
}
