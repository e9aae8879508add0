package com.calrirel.picodic.flashcard;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.TutorialTipRunnable;
import ir.tapsell.plus.ActionCallback2;

/**
 * Called when a guided sequence finishes; re-enables exam item clicks.
 */
public final class SequenceCompleteListener implements ActionCallback2 {
    public final TutorialTipRunnable holder;

    public SequenceCompleteListener(TutorialTipRunnable holder) {
        this.holder = holder;
    }

    @Override
    public final void onAction() {
        TutorialTipRunnable holder = this.holder;
        // A failure is logged rather than thrown, but then item clicks stay disabled.
        try {
            AppDbUtils.markActivityShown(holder.fragment.getContext(), FragmentManageChapter.class, 2);
            holder.fragment.examsAdapter.setEnableItemClick(true);
        } catch (Exception e) {
            ErrorLogger.logException("FMC-onSequenceComplete", e);
        }
    }
}
