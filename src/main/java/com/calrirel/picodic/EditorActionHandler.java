/*
 * Handles the keyboard's action key for one of two screens, picked by the kind code: kind 0 is the
 * single-dictionary search field and any other kind is the text-to-speech input. Only action id 3
 * (EditorInfo.IME_ACTION_SEARCH) is consumed. It hides the keyboard, and on the text-to-speech
 * screen it also closes the input's suggestion dropdown.
 */
package com.calrirel.picodic;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrirel.BaseActivity;

import ir.tapsell.plus.Preconditions2;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int kind;
    @NonNull
    public final BaseActivity activity;

    @Override
    public final boolean onEditorAction(@NonNull TextView view, int i, @Nullable KeyEvent event) {

        switch (this.kind) {

            case 0:
                if (i == 3) {
                    ActivitySingleDictionarySearch activitySingleDictionarySearch = (ActivitySingleDictionarySearch) this.activity;
                    Preconditions2.hideKeyboard(activitySingleDictionarySearch, activitySingleDictionarySearch.txtSearch);
                    return true;
                }
                break;

            default:

                if (i == 3) {

                    ActivityText2Speech activityText2Speech = (ActivityText2Speech) this.activity;

                    Preconditions2.hideKeyboard(activityText2Speech, activityText2Speech.txtInput);

                    activityText2Speech.txtInput.dismissDropDown();
                    return true;
                }
        }
        // Returning false for any other action, or when kind 0 gets a different action, leaves the
        // TextView to apply its default handling.
        return false;
    }

    public EditorActionHandler(@NonNull BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
