/*
 * Read-only list iterator over a ListWrapper that starts at a given position. The index field and
 * next() come from AbstractIterator; this class adds backward movement and throws
 * UnsupportedOperationException for add and set.
 */
package ir.tapsell.plus;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ReadOnlyListIterator extends AbstractIterator implements ListIterator {
    public final ListWrapper list;

    public ReadOnlyListIterator(final ListWrapper list, final int n) {
        super(list);
        this.list = list;
        ListWrapper.Companion.getClass();
        // The starting index is checked against list.size() before it is stored, so an iterator
        // never starts at an invalid position.
        IndexChecks.checkPositionIndex(n, list.size());
        this.index = n;
    }

    @Override
    public final void add(final Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Decrements the index before reading: at index 3 it returns element 2 and leaves the
            // index at 2, so next() would return that same element again.
            return this.list.get(--this.index);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // At the start of the list this returns -1, matching the ListIterator contract.
        return this.index - 1;
    }

    @Override
    public final void set(final Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
