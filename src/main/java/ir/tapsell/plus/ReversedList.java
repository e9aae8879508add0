/*
 * List view that shows a backing list in reverse: index i reads backing index lastIndex minus i,
 * and the size is the backing list's size. The backing list is read on every call, so changes to
 * it show through.
 */
package ir.tapsell.plus;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedList extends BaseAbstractList
{
    public final List items;

    public ReversedList(List items) {
        this.items = items;
    }

    @Override
    public Object get(int index)
    {
        // The index is checked against this view's own range [0, lastIndex] first, so the error
        // message is in reversed terms; with 3 items, index 0 reads backing index 2.
        if (!new IntClosedRange(0, CollectionUtils.lastIndex(this), 1).contains(index))
            throw new IndexOutOfBoundsException("Element index " + index + " must be in range [" + new IntClosedRange(0, CollectionUtils.lastIndex(this), 1) + "].");

        return items.get(CollectionUtils.lastIndex(this) - index);
    }

    @Override
    public int getSize()
    {
        return items.size();
    }

    @Override
    public Iterator iterator() {
        // Iteration starts at reversed position 0, which is the backing list's last element.
        return new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index)
    {
        return new ReversedListIterator(this, index);
    }
}
