/*
 * Abstract base for the quick adapter's item swipe listener: the start, clear, swiped and moving
 * callbacks are all empty, so a subclass overrides only the stages it actually handles.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemSwipeListener;

/**
 * A swipe listener that does nothing but what its subclass overrides (the history lists remove a
 * swiped row).
 */
public abstract class ItemSwipeListenerBase implements OnItemSwipeListener {
    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
    }
}
