/*
 * Binds the Leitner screen's current card to a card view, passing its position and the list size.
 * Only when the free-review options have autoAdvance set does it also attach a FlipStateListener2
 * that holds this runnable.
 */
package com.calrirel.picodic.leitner;

import com.calrirel.picodic.leitner.utils.CardListOptions;

import ir.tapsell.plus.LeitnerCardView;
import ir.tapsell.plus.FlipStateListener2;

public final class FlipSetupRunnable implements Runnable {
    public final ActivityLeitner leitner;
    public final LeitnerCardView flipView;

    public FlipSetupRunnable(ActivityLeitner activityLeitner, LeitnerCardView cardView) {
        this.leitner = activityLeitner;
        this.flipView = cardView;
    }

    @Override
    public final void run() {
        ActivityLeitner activityLeitner = this.leitner;
        // Read when run is called rather than at construction, so the binding uses the position
        // current at that moment.
        final int currentPosition = activityLeitner.currentPosition;
        int size = activityLeitner.dataList.size();
        final LeitnerCardView cardView = this.flipView;
        cardView.bindCard(currentPosition, size);
        CardListOptions cardListOptions = activityLeitner.freeOption;
        if (cardListOptions == null || !cardListOptions.autoAdvance) {
            return;
        }
        cardView.setOnFlipListener(new FlipStateListener2(this));
    }
}
