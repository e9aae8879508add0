/*
 * Base for multi-type adapters whose header rows span the full width of grid and staggered-grid
 * lists; TYPE_HEADER and TYPE_DATA are the two view types.
 */
package com.calrirel.picodic.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import ir.tapsell.plus.PinHeaderSpanSizeLookup;

import java.util.List;

public abstract class BasePinHeaderAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public static final int TYPE_DATA = 2;
    public static final int TYPE_HEADER = 1;

    public BasePinHeaderAdapter(List<T> data) {
        super(data);
        // The abstract registration runs inside this constructor, before any subclass constructor
        // body or field initializer, so implementations must not depend on subclass fields.
        addItemTypes();
    }

    public abstract void addItemTypes();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            // Wraps the grid's existing span lookup in a PinHeaderSpanSizeLookup given this
            // adapter and the manager; other layout managers are left unchanged.
            gridManager.setSpanSizeLookup(new PinHeaderSpanSizeLookup(this, gridManager, spanSizeLookup));
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Staggered grids have no span lookup, so each attached holder is marked full-span
            // exactly when its row is a header.
            p.setFullSpan(getItemViewType(viewHolder.getLayoutPosition()) == TYPE_HEADER);
        }
    }
}
