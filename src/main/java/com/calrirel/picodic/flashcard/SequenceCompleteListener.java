package com.calrirel.picodic.flashcard;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.vl;
import ir.tapsell.plus.zv;

/**
 * Called when a guided sequence finishes; re-enables exam item clicks.
 */
public final class SequenceCompleteListener implements zv {
    public final vl holder;

    public SequenceCompleteListener(vl holder) {
        this.holder = holder;
    }

    @Override
    public final void i() {
        vl holder = this.holder;
        // A failure is logged rather than thrown, but then item clicks stay disabled.
        try {
            Dz.Q(holder.c.getContext(), FragmentManageChapter.class, 2);
            holder.c.examsAdapter.setEnableItemClick(true);
        } catch (Exception e) {
            Dc.s("FMC-onSequenceComplete", e);
        }
    }
}
