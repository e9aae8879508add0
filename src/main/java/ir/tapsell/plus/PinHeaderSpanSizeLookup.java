/*
 * Wraps a grid's span lookup so that the pinned header rows of a BasePinHeaderAdapter stretch
 * across every column of the grid.
 */
package ir.tapsell.plus;

import androidx.recyclerview.widget.GridLayoutManager;

import com.calrirel.picodic.adapter.BasePinHeaderAdapter;

/**
 * Header rows of a BasePinHeaderAdapter take the whole row of the grid; other rows keep the span
 * that the grid's earlier lookup gives them.
 */
public final class PinHeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final BasePinHeaderAdapter<?> adapter;
    private final GridLayoutManager gridManager;
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public PinHeaderSpanSizeLookup(BasePinHeaderAdapter<?> adapter, GridLayoutManager gridManager, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.adapter = adapter;
        this.gridManager = gridManager;
        this.spanSizeLookup = spanSizeLookup;
    }

    @Override
    public int getSpanSize(int position) {
        // A header row takes the full span count, for example 3 on a three-column grid, so it
        // always sits on a line of its own.
        if (adapter.getItemViewType(position) == BasePinHeaderAdapter.TYPE_HEADER) {
            return gridManager.getSpanCount();
        }
        // Other rows use the wrapped lookup; when there is none, each row takes one column.
        return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
    }
}
