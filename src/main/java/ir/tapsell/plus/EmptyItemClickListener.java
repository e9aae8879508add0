/*
 * Adapter item click listener that does nothing for any item or position.
 */
package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class EmptyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
