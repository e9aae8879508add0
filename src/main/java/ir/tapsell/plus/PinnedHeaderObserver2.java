/*
 * Listens to a RecyclerView adapter and calls reset() on the pinned-header decoration after every
 * change notification, whole or ranged, each time after the base observer method runs.
 */
package ir.tapsell.plus;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

public final class PinnedHeaderObserver2 extends RecyclerView.AdapterDataObserver {
    public final PinnedHeaderItemDecoration decoration;

    public PinnedHeaderObserver2(PinnedHeaderItemDecoration pinnedHeaderItemDecoration) {
        this.decoration = pinnedHeaderItemDecoration;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onChanged() {
        super.onChanged();
        this.decoration.reset();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        this.decoration.reset();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        this.decoration.reset();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Moves are handled like any other change: the positions are not used and the decoration
        // is simply reset.
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        this.decoration.reset();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        this.decoration.reset();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        // The base three-argument method forwards to the two-argument onItemRangeChanged, which
        // this class overrides, so a change with a payload resets the decoration twice.
        super.onItemRangeChanged(positionStart, itemCount, payload);
        this.decoration.reset();
    }
}
