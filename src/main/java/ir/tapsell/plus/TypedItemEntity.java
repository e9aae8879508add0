/*
 * Pairs a payload and a label with the item type a multi-type adapter uses to choose each row's
 * layout.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class TypedItemEntity implements MultiItemEntity {
    public final int itemType;
    public final Object payload;
    public final String label;
    public TypedItemEntity(Object obj, String str, int i) {
        this.payload = obj;
        this.itemType = i;
        this.label = str;
    }
    @Override
    public final int getItemType() {
        return this.itemType;
    }
}
