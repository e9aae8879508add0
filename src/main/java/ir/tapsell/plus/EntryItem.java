/*
 * Wraps one DictionaryEntry as a row of BaseRecyclerViewAdapterHelper's multi-type list; its item
 * type 1 sets it apart from the type 0 headers of DictionaryGroupItem.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calrirel.picodic.DictionaryEntry;

/**
 * A word row of the search results (type 1, text).
 */
public class EntryItem implements MultiItemEntity {
    public final DictionaryEntry entry;

    public EntryItem(DictionaryEntry entry) {
        this.entry = entry;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
