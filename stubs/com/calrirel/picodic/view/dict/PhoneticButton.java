// Stand-in for the app's phonetic pronounce button, whose source is not in the repository.
package com.calrirel.picodic.view.dict;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * A pronounce button labelled with the accent name and the word's phonetic transcription between
 * slashes, e.g. "UK /ˈwɜːd/"; with no transcription only the accent name shows.
 */
public class PhoneticButton extends MaterialButton {
    public PhoneticButton(Context context) {
        super(context);
    }

    public PhoneticButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneticButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPhonetic(String phonetic, String accent) {
        setText(TextUtils.isEmpty(phonetic) ? accent : accent + " /" + phonetic + "/");
    }
}
