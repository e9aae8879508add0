/*
 * Connects the list's drag and drop to the activity. Start and move events are ignored, so the
 * order is written once per drag rather than at every step.
 */
package ir.tapsell.plus;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.calrirel.picodic.ActivityManageDictionaries;

/**
 * Saves the new dictionary order once a drag ends.
 */
public final class ManageDictionariesDragListener implements OnItemDragListener {
    public final ActivityManageDictionaries activity;

    public ManageDictionariesDragListener(ActivityManageDictionaries activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemDragMoving(final RecyclerView.ViewHolder source, final int from, final RecyclerView.ViewHolder target, final int to) {
    }

    @Override
    public final void onItemDragStart(final RecyclerView.ViewHolder viewHolder, final int pos) {
    }

    @Override
    public final void onItemDragEnd(final RecyclerView.ViewHolder viewHolder, final int pos) {
        // The dropped position is not passed on, because reOrderDics takes no arguments and works
        // from the activity's own state.
        activity.reOrderDics();
    }
}
