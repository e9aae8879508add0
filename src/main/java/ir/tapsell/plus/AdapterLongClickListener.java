/*
 * Turns a long press on a list row into the start of multi-selection. When item clicks are
 * enabled, it opens the adapter's action mode and toggles the selection of the pressed row.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.adapter.ActionModeAdapter;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    public final ActionModeAdapter adapter;
    public final BaseViewHolder holder;

    public AdapterLongClickListener(ActionModeAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.isEnableItemClick()) {
            adapter.createActionMode();
            adapter.toggleSelection(holder.getAdapterPosition());
            return true;
        }
        // Returning false leaves the long press unconsumed, so the view's default long-click
        // handling can proceed.
        return false;
    }
}
