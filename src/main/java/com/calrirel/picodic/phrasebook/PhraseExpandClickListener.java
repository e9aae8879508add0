/*
 * Keeps at most one phrase row expanded. A tap first collapses the row at the adapter's
 * selectedPosition. It then clears the selection when the tapped row was the selected one;
 * otherwise it expands the tapped row and records its position. selectedPosition is the state that
 * every row's listener shares.
 */
package com.calrirel.picodic.phrasebook;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;

import ir.tapsell.plus.PhraseAdapter;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class PhraseExpandClickListener implements View.OnClickListener {

    public final PhraseAdapter adapter;
    public final BaseViewHolder holder;
    public final ExpandableLayout expandableLayout;

    public PhraseExpandClickListener(PhraseAdapter adapter, BaseViewHolder holder, ExpandableLayout expandableLayout) {
        this.adapter = adapter;
        this.holder = holder;
        this.expandableLayout = expandableLayout;
    }

    @Override
    public final void onClick(View view) {
        PhraseAdapter adapter = this.adapter;
        RecyclerView recyclerView = adapter.fragment.rvItems;
        int selectedPosition = adapter.selectedPosition;
        // This returns null when the selected row is off screen or selectedPosition is -1, so the
        // collapse is skipped then.
        BaseViewHolder selectedHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (selectedHolder != null) {
            ((ExpandableLayout) selectedHolder.getView(R.id.expandable)).setExpanded(false, true);
        }
        int position = this.holder.getAdapterPosition();
        if (position == adapter.selectedPosition) {
            adapter.selectedPosition = -1;
        } else {
            this.expandableLayout.setExpanded(true, true);
            adapter.selectedPosition = position;
        }
    }
}
