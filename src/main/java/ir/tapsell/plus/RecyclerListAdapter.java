/*
 * Generic list adapter that leaves both layout and binding to a fragment. The row layout comes
 * from getItemLayout at construction, and convert passes each row the base adapter binds to the
 * fragment's bindListItem.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.flashcard.BaseRecyclerFragment;

import java.util.List;

public final class RecyclerListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public final BaseRecyclerFragment fragment;

    public RecyclerListAdapter(BaseRecyclerFragment fragment, List data) {
        super(fragment.getItemLayout(), data);
        this.fragment = fragment;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        fragment.bindListItem(helper, item);
    }
}
