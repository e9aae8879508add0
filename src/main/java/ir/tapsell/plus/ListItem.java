/*
 * List entry with item type 13 whose display text and label come from the base class builders. It
 * also exposes two public list fields, primaryItems and secondaryItems.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

public final class ListItem extends TextListItemBase {
    public ArrayList primaryItems;
    public ArrayList secondaryItems;

    public ListItem(String str, Object obj, BaseFlashcardItem baseFlashcardItem) {
        super(str, obj, baseFlashcardItem);
    }

    @Override
    public String getDisplayText(Context context) {
        return buildDisplayText(context);
    }

    @Override
    public String getLabel(Context context) {
        return buildLabel(context);
    }

    @Override
    public int getItemType() {
        return 13;
    }
}
