/*
 * Plain mutable row model; itemType is set by whoever builds the row and returned unchanged, so
 * the adapter chooses the layout from that field alone.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the conversation screen: its language code, its text and its item type
 * (1 = translated reply, 2 = recognized speech).
 */
public final class ConversationMessage implements MultiItemEntity {
    public String language;
    public String text;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
