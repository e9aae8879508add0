/*
 * Iterable wrapper over an ArrayList whose iterator reads the live list, so later changes to items
 * show through.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.Iterator;

public final class ArrayListIterable implements Iterable {

    public final ArrayList items;

    public ArrayListIterable(ArrayList items) {
        this.items = items;
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
