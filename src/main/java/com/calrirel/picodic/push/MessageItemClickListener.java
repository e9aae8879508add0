/*
 * Opens a tapped message from the message list. It broadcasts a copy with the OPEN action to
 * PushBroadcastReceiver, which runs the message's action and stores it as opened. It then marks
 * the list's own item opened, so the title count and the row badge update at once.
 */
package com.calrirel.picodic.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ir.tapsell.plus.ErrorLogger;

public final class MessageItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final ActivityMessageList activity;

    public MessageItemClickListener(ActivityMessageList activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityMessageList activity = this.activity;
        Message msg = activity.adapter.getItem(position);
        if (msg != null) {
            try {
                // A copy is sent, so the receiver's change to Opened touches only the copy; the
                // list item is updated separately below.
                Message copy = msg.copy();
                Bundle extras = new Bundle();
                extras.putSerializable("data", copy);
                Intent intent = new Intent("com.calrirel.picodic.push.intent.OPEN");
                intent.setClass(activity, PushBroadcastReceiver.class);
                intent.putExtras(extras);
                activity.sendBroadcast(intent);
                if (!msg.Opened) {
                    msg.Opened = true;
                    activity.updateTitle();
                    adapter.notifyItemChanged(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logException("AML-onItemClick", e);
            }
        }
    }
}
