/*
 * Deletes a text-to-speech history entry when its row is swiped away. It drops the row from the
 * adapter's list, animates the removal, tells the activity the history changed, and then deletes
 * the stored item.
 */
package com.calrirel.picodic;

import androidx.recyclerview.widget.RecyclerView;

import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ItemSwipeListenerBase;
import ir.tapsell.plus.TtsHistoryItem;

public final class HistorySwipeListener extends ItemSwipeListenerBase {
    public final ActivityText2Speech activity;

    public HistorySwipeListener(ActivityText2Speech activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        try {
            int pos = viewHolder.getLayoutPosition();
            // The item is read before the list removal, because afterwards the same position would
            // point at the next row.
            TtsHistoryItem item = activity.historyAdapter.getItem(pos);
            if (activity.historyAdapter.inRange(pos)) {
                activity.historyAdapter.getData().remove(pos);
                activity.historyAdapter.notifyItemRemoved(pos);
                activity.historyDataChanged();
            }
            AppUtil.deleteHistoryItem(activity, item);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is printed and logged under a fixed tag instead of crashing the swipe
            // handling.
            ErrorLogger.logException("ATTS-onItemSwiped", e);
        }
    }
}
