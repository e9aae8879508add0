/*
 * Asks for confirmation before clearing the text-to-speech history. The clearing is done only by
 * HistoryClearListener, which gets this listener, and only when the user confirms the dialog.
 */
package com.calrirel.picodic;

import android.view.View;

import ir.tapsell.plus.DialogBuilder;

public final class ClearHistoryClickListener
        implements View.OnClickListener {
    public final ActivityText2Speech activity;

    public ClearHistoryClickListener(ActivityText2Speech activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder id = new DialogBuilder(activity, activity.getString(R.string.title_activity_text_to_speech), activity.getString(R.string.delete_all_history));
        id.setYesButton(new HistoryClearListener(1, this));
        id.setNoButton(null);
        id.show();
    }
}
