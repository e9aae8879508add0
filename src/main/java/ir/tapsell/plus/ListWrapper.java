/*
 * Base for read-only lists built on Kotlin's AbstractCollection: the index-based add, addAll,
 * remove and set throw UnsupportedOperationException. Equality, hashing and searches are computed
 * from iterator() and size(). iterator() hands this list to an AbstractIterator, the listIterator
 * methods to a ReadOnlyListIterator, and subList to a SubListView with the given bounds.
 */
package ir.tapsell.plus;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.AbstractCollection;

public abstract class ListWrapper extends AbstractCollection implements List {
    private static final int maxArraySize = 2147483639;
    public static final IndexChecks Companion = new IndexChecks();

    @Override // java.util.List
    public void add(int index, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public boolean addAll(int index, Collection<Object> collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection, java.util.List
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        IndexChecks indexChecks = Companion;
        Collection collection = (Collection) obj;
        indexChecks.getClass();
        Preconditions2.checkParameterNotNull(collection, "other");
        boolean result = true;
        // Sizes are compared first, so the loop can step the other iterator in lockstep without
        // running it past its end.
        if (size() == collection.size()) {
            Iterator it = collection.iterator();
            Iterator<Object> ownIterator = iterator();
            while (ownIterator.hasNext()) {
                if (!Preconditions2.equalsNullable(ownIterator.next(), it.next())) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return result;
    }

    @Override // java.util.Collection, java.util.List
    public int hashCode() {
        Companion.getClass();
        Iterator<Object> it = iterator();
        int hash = 1;
        while (it.hasNext()) {
            Object next = it.next();
            hash = (hash * 31) + (next != null ? next.hashCode() : 0);
        }
        return hash;
    }

    @Override // java.util.List
    public int indexOf(Object obj) {
        Iterator<Object> it = iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                return -1;
            }
            if (Preconditions2.equalsNullable(it.next(), obj)) {
                return index;
            }
            index++;
        }
    }

    @Override // java.util.List, java.lang.Iterable, java.util.Collection
    public Iterator<Object> iterator() {
        return new AbstractIterator(this);
    }

    @Override // java.util.List
    public int lastIndexOf(Object obj) {
        // Starts after the last element and walks backwards; after previous() returns an element,
        // nextIndex() is that element's index, so the last match is the one returned.
        ListIterator<Object> listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (Preconditions2.equalsNullable(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override // java.util.List
    public ListIterator<Object> listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override // java.util.List
    public Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public Object set(int index, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.List
    public List<Object> subList(int fromIndex, int toIndex) {
        return new SubListView(this, fromIndex, toIndex);
    }

    @Override // java.util.List
    public ListIterator<Object> listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
