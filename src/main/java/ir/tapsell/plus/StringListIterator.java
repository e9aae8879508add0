/*
 * Wraps a ListIterator over the backing list of a StringList, starting at a given index, and
 * forwards every navigation call to it. All three mutating calls throw
 * UnsupportedOperationException.
 */
package ir.tapsell.plus;

import java.util.ListIterator;

// Read-only iterator over the strings of a StringList
public final class StringListIterator implements ListIterator {
    public final ListIterator delegate;

    public StringListIterator(StringList stringList, int index) {
        // The index must lie between 0 and the list size. A start equal to the size lets previous
        // walk backward from the end.
        this.delegate = stringList.backing.listIterator(index);
    }

    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    public final Object next() {
        // The cast fails with ClassCastException on a non-String element, although the declared
        // return type is still Object.
        return (String) this.delegate.next();
    }

    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    public final Object previous() {
        return (String) this.delegate.previous();
    }

    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
