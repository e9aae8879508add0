/*
 * Base for search-result adapters that hold dictionary, text-word and picture-word levels as
 * multi-type items. It adds a flag for expanding all entries and click hooks for subclasses to
 * fill in.
 */
package com.calrirel.picodic.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrirel.picodic.DictionaryEntry;

import java.util.List;

public abstract class SearchWordAdapterBase extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_Dictionary = 0;
    public static final int TYPE_LEVEL_Word_Picture = 2;
    public static final int TYPE_LEVEL_Word_Text = 1;
    private boolean expandAll = false;

    public SearchWordAdapterBase(List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    public void clear() {
        // Empties the list in place and refreshes; when no data list exists it does nothing.
        if (mData != null) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    public abstract void initialExpand();

    public abstract boolean isExpandable();

    /**
     * Returns 0 rather than failing when no data list is set.
     */
    public int getDataCount() {
        return getData() == null ? 0 : getData().size();
    }

    public boolean mustExpandAll() {
        return expandAll;
    }

    public abstract void onWordItemClick(BaseViewHolder viewHolder, DictionaryEntry item);

    /**
     * By default a picture entry is handled the same as a text word; subclasses may override this.
     */
    public void onPictureItemClick(final BaseViewHolder viewHolder, DictionaryEntry item) {
        onWordItemClick(viewHolder, item);
    }

    public void setMustExpandAll(boolean only) {
        expandAll = only;
    }

}
