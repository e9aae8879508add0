/*
 * Wraps a list of items with a ratio and two stored positions, and gives read-only access to the
 * items at those positions and at both ends.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IndexedItems {
    public final int currentIndex;
    public final List<IndexedItem> items;
    public final int secondIndex;

    public final float ratio;

    public IndexedItems(float ratio, ArrayList<IndexedItem> items,
                 int currentIndex, int secondIndex) {
        this.ratio = ratio;
        // The given list is wrapped in a read-only view and is not copied.
        this.items = Collections.unmodifiableList(items);
        this.currentIndex = currentIndex;
        this.secondIndex = secondIndex;
    }

    public final IndexedItem getCurrent() {
        return this.items.get(this.currentIndex);
    }

    public final IndexedItem getFirst() {
        return this.items.get(0);
    }

    /**
     * On an empty list, this method and getFirst throw IndexOutOfBoundsException, because size() -
     * 1 is -1.
     */
    public final IndexedItem getLast() {
        List<IndexedItem> list = this.items;
        return list.get(list.size() - 1);
    }

    public final IndexedItem getSecond() {
        return this.items.get(this.secondIndex);
    }
}
