/*
 * Item of type 6 whose display text and label are always empty strings. It holds a public title
 * field.
 */
package ir.tapsell.plus;

import android.content.Context;

public final class StringItem extends ContextLabelBase2 {
    public String title;

    public StringItem(String str, Object obj, BaseFlashcardItem baseFlashcardItem) {
        super(str, obj, baseFlashcardItem);
    }

    @Override
    public String getDisplayText(Context context) {
        return "";
    }

    @Override
    public String getLabel(Context context) {
        return "";
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
