/*
 * Feeds further pages of search history to the adapter whenever the list asks for more, using the
 * offset and totalRecords that the activity keeps.
 */
package com.calrirel.picodic;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public final class HistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public final ActivitySearchHistory activity;

    public HistoryLoadMoreListener(ActivitySearchHistory activitySearchHistory) {
        this.activity = activitySearchHistory;
    }

    @Override
    public final void onLoadMoreRequested() {
        // Once the offset reaches the total, for example offset 40 with 40 records, the adapter is
        // told there is nothing more to load.
        if (this.activity.offset >= this.activity.totalRecords) {
            ActivitySearchHistory activitySearchHistory = this.activity;
            activitySearchHistory.historyAdapter.loadMoreEnd();
            return;
        }
        ActivitySearchHistory activitySearchHistory2 = this.activity;
        // The next page comes from the activity and is appended, and loadMoreComplete re-arms the
        // load-more trigger for the following request.
        ArrayList historyList = activitySearchHistory2.getHistoryList();
        activitySearchHistory2.historyAdapter.addData(historyList);
        activitySearchHistory2.historyAdapter.loadMoreComplete();
    }
}
