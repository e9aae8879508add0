/*
 * Reacts to a row's state change. Only state 2 matters: it smooth-scrolls the fragment's rvItems
 * list to the holder's current adapter position.
 */
package com.calrirel.picodic.phrasebook;

import com.chad.library.adapter.base.BaseViewHolder;

import ir.tapsell.plus.PhraseAdapter;
import ir.tapsell.plus.StateChangeListener;

public final class PhraseScrollListener implements StateChangeListener {

    public final PhraseAdapter adapter;
    public final BaseViewHolder holder;

    public PhraseScrollListener(PhraseAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onStateChange(int newState) {
        if (newState != 2) {
            return;
        }
        int position = this.holder.getAdapterPosition();
        // getAdapterPosition is negative when the holder is no longer bound, and then nothing
        // scrolls.
        if (position >= 0) {
            this.adapter.fragment.rvItems.smoothScrollToPosition(position);
        }
    }
}
