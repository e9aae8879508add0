package com.calrirel.picodic;

import ir.tapsell.plus.ActionCallback2;
import ir.tapsell.plus.AppDbUtils;

/**
 * Called when a tutorial sequence has finished. Kind 2 (the search history tutorial, target a
 * SearchHistoryTutorialRunner) marks the tutorial as shown and lets the history rows take clicks
 * again; they were disabled while the tutorial ran.
 */
public final class CallbackDispatcher implements ActionCallback2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAction() {
        switch (kind) {
            default:
                SearchHistoryTutorialRunner runner = (SearchHistoryTutorialRunner) target;
                AppDbUtils.markActivityShown(runner.activity, ActivitySearchHistory.class, 0);
                runner.activity.historyAdapter.setEnableItemClick(true);
        }
    }
}
