/*
 * Abstract label that keeps a list of items. Both the long and the short label return
 * getLabel(context), so the two always match, and changing getLabel changes both.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.util.ArrayList;

public abstract class ListLabelBase extends ContextLabelBase {
    public final ArrayList items;

    public ListLabelBase(final String s, final Object o, final BaseFlashcardItem baseFlashcardItem, final ArrayList items) {
        super(s, o, baseFlashcardItem);
        this.items = items;
    }

    @Override
    public String getLongLabel(final Context context) {
        return this.getLabel(context);
    }

    @Override
    public String getShortLabel(final Context context) {
        return this.getLabel(context);
    }
}
