/*
 * EntryItem subclass whose only change is item type 2, so the multi-type result list can handle
 * this row apart from plain word rows.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.DictionaryEntry;

/**
 * A word row of a picture dictionary (dictionary type 13) in the search results (type 2).
 */
public final class ContextualEntryItem extends EntryItem {
    public ContextualEntryItem(DictionaryEntry entry) {
        super(entry);
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
