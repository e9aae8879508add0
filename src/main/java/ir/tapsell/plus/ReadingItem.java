/*
 * A multi-type row for the reading list adapter; getItemType reports itemType so the adapter can
 * pick a layout for each row.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the reading list: a segment of a reading and its translation. The first segment of
 * a reading is shown as its title (type 1); the others are content rows (type 2).
 */
public final class ReadingItem implements MultiItemEntity {
    public CharSequence text;
    public String translation;
    /**
     * Rows made with the empty constructor count as content rows (type 2) until their fields are
     * set.
     */
    public int itemType = 2;

    public ReadingItem() {
    }

    public ReadingItem(CharSequence text, String translation, boolean first) {
        this.text = text;
        this.translation = translation;
        this.itemType = first ? 1 : 2;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
