/*
 * Copies a conversation message's text to the clipboard on long press and passes a confirmation
 * text to the copy helper.
 */
package com.calrirel.picodic;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ir.tapsell.plus.ConversationMessage;
import ir.tapsell.plus.Preconditions2;

public final class ConversationItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener{
    public final ActivityConversation activity;

    public ConversationItemLongClickListener(ActivityConversation activity) {
        this.activity = activity;
    }


    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ConversationMessage item = (ConversationMessage) activity.messageAdapter.getItem(position);
            // A null item is skipped, so nothing is copied.
            if (item != null) {
                Preconditions2.copyToClipboard(activity, item.text, "متن کپی شد!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the long press, even when copying failed, so Android does not
        // treat it as an ordinary click as well.
        return true;
    }
}
