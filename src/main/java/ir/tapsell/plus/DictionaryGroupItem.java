/*
 * Header row model for BaseRecyclerViewAdapterHelper's expandable lists: level 0 and item type 0
 * make it the top group, and its sub items come from AbstractExpandableItem.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A dictionary header of the grouped search results (type 0); its words are the sub items.
 */
public final class DictionaryGroupItem extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {
    /**
     * Text shown for the header; it stays null until a caller sets it.
     */
    public String caption;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
