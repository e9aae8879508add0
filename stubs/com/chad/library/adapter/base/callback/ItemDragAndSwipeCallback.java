// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback), which no registry serves.
package com.chad.library.adapter.base.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

/**
 * Connects an ItemTouchHelper to a draggable adapter: rows move up and down, and the adapter hears
 * when a drag starts, each move and when it ends.
 */
public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter<?, ?> adapter;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return adapter.isItemDraggable();
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return adapter.isItemSwipeEnable();
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Every row gets these flags here, while the library gives its header, footer, loading and
        // empty rows no movement at all.
        int drag = adapter.isItemDraggable() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        int swipe = adapter.isItemSwipeEnable() ? ItemTouchHelper.START | ItemTouchHelper.END : 0;
        return makeMovementFlags(drag, swipe);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            adapter.onItemDragStart(viewHolder);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Every move is accepted here, while the library accepts a move only between rows of the
        // same view type.
        adapter.onItemDragMoving(source, target);
        return true;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        adapter.onItemDragEnd(viewHolder);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemSwiped(viewHolder);
    }
}
