/*
 * Limits input with a length filter and, when a listener is set, reports the text each time its
 * length reaches maxLength. init sets the input type and a filter of MAX_LENGTH. setMaxLength
 * replaces the filter and the completion length together, so the two stay equal only when the
 * length is changed through it.
 */
package com.calrirel.picodic.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box for the numeric verification code: digits only, at most 6 of them.
 */
public class PinEntryEditText extends AppCompatEditText {
    public static final int MAX_LENGTH = 6;

    public PinEntryEditText(Context context) {
        super(context);
        init(null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /** Called with the whole entry once as many characters as the maximum length are typed. */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    /**
     * This is the length at which onTextChanged fires the listener; it starts equal to the
     * filter's limit.
     */
    private int maxLength = MAX_LENGTH;
    private OnPinEnteredListener onPinEnteredListener;

    /** Digits only, unless the layout gives its own android:inputType (e.g. text for spelling). */
    private void init(AttributeSet attrs) {
        // Only the android-namespace inputType attribute is checked, so a layout that sets it
        // keeps its own type.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "inputType") == null)
            setInputType(InputType.TYPE_CLASS_NUMBER);
        // This replaces any filters set from XML, including an android:maxLength, with the fixed
        // limit of six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.onPinEnteredListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires on every change that lands exactly on maxLength, so deleting the sixth digit and
        // typing another fires again. The null check also covers calls made from the superclass
        // constructor, before this class's fields are set.
        if (onPinEnteredListener != null && text != null && text.length() == maxLength) {
            onPinEnteredListener.onPinEntered(text);
        }
    }
}
