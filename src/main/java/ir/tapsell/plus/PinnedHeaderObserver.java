/*
 * Keeps a SmallPinnedHeaderItemDecoration in step with its adapter. Every data-change callback
 * first runs the superclass handling and then calls the decoration's reset, so any insert, remove,
 * move or change triggers a reset.
 */
package ir.tapsell.plus;

import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.SmallPinnedHeaderItemDecoration;

public final class PinnedHeaderObserver extends RecyclerView.AdapterDataObserver {
    public final SmallPinnedHeaderItemDecoration decoration;

    public PinnedHeaderObserver(SmallPinnedHeaderItemDecoration decoration) {
        super();
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this.decoration.reset();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        this.decoration.reset();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        this.decoration.reset();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        this.decoration.reset();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        this.decoration.reset();
    }

    /**
     * RecyclerView's default payload version calls the two-argument onItemRangeChanged, so a
     * payload change resets the decoration twice.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        this.decoration.reset();
    }
}
