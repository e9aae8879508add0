/*
 * Speaks the trimmed input text online when the speak button is clicked, after closing the
 * suggestion drop-down and the keyboard. Empty or whitespace-only input only shows a toast. The
 * final true is the flag that history replay passes as false.
 */
package com.calrirel.picodic;

import android.text.TextUtils;
import android.view.View;

import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ToastUtil;

public final class SpeakClickListener implements View.OnClickListener {
    public final ActivityText2Speech activity;

    public SpeakClickListener(ActivityText2Speech activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityText2Speech activity = this.activity;
        String speak = activity.txtInput.getText().toString().trim();
        if (TextUtils.isEmpty(speak)) {
            ToastUtil.showLongToast(activity, R.string.nothingTyped);
            return;
        }
        activity.txtInput.dismissDropDown();
        Preconditions2.hideKeyboard(activity, activity.txtInput);
        activity.speakOnlineText(speak, activity.getSelectedLanguage(), activity.getSelectedEngine(), true);
    }
}
