package com.calrirel.picodic;

import androidx.recyclerview.widget.RecyclerView;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.VQ;
import ir.tapsell.plus.Yo;
import ir.tapsell.plus.Zx;

public final class HistorySwipeListener extends Zx {
    public final ActivityText2Speech activity;

    public HistorySwipeListener(ActivityText2Speech activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        try {
            // Layout position is read before removal, so the same index selects the item, removes
            // it and is used for the removal notification.
            int pos = viewHolder.getLayoutPosition();
            Yo item = (Yo) activity.historyAdapter.getItem(pos);
            if (activity.historyAdapter.inRange(pos)) {
                activity.historyAdapter.getData().remove(pos);
                activity.historyAdapter.notifyItemRemoved(pos);
                activity.historyDataChanged();
            }
            // Runs even when the position was out of range and nothing was removed from the list.
            VQ.c(activity, item);
        } catch (Exception e) {
            e.printStackTrace();
            Dc.s("ATTS-onItemSwiped", e);
        }
    }
}
