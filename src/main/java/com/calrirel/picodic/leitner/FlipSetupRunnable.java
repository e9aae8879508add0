package com.calrirel.picodic.leitner;

import com.calrirel.picodic.leitner.utils.CardListOptions;

import ir.tapsell.plus.Ks;
import ir.tapsell.plus.W0;

/**
 * Sets the card view to the current position out of the list size; the flip listener is attached
 * only when auto advance is on.
 */
public final class FlipSetupRunnable implements Runnable {
    public final ActivityLeitner leitner;
    public final Ks flipView;

    public FlipSetupRunnable(ActivityLeitner activityLeitner, Ks cardView) {
        this.leitner = activityLeitner;
        this.flipView = cardView;
    }

    @Override
    public final void run() {
        ActivityLeitner activityLeitner = this.leitner;
        final int currentPosition = activityLeitner.currentPosition;
        int size = activityLeitner.dataList.size();
        final Ks cardView = this.flipView;
        cardView.f(currentPosition, size);
        CardListOptions cardListOptions = activityLeitner.freeOption;
        if (cardListOptions == null || !cardListOptions.autoAdvance) {
            return;
        }
        cardView.setOnFlipListener(new W0(this));
    }
}
