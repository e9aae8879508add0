/*
 * Live view of a MapBuilder's values as a Collection. Reads, iteration, removal and clear go
 * straight to the backing map, so a change made through either one shows in the other. Adding is
 * refused with UnsupportedOperationException because a value cannot be added without a key.
 */
package ir.tapsell.plus;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

public final class MapValuesCollection extends AbstractCollection implements Collection, MutableCollectionMarker {
    public final MapBuilder backing;

    public MapValuesCollection(MapBuilder mapBuilder) {
        Preconditions2.checkParameterNotNull(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        Preconditions2.checkParameterNotNull(collection, "elements");
        // The null check runs before the throw, so a null argument fails the check rather than
        // reaching UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        this.backing.clear();
    }

    public final boolean contains(Object obj) {
        return this.backing.containsValue(obj);
    }

    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    public final Iterator iterator() {
        return this.backing.valuesIterator$kotlin_stdlib();
    }

    public final boolean remove(Object obj) {
        return this.backing.removeValue$kotlin_stdlib(obj);
    }

    public final boolean removeAll(Collection collection) {
        Preconditions2.checkParameterNotNull(collection, "elements");
        // The mutability check runs before the inherited bulk loop, so a read-only builder fails
        // at the start and not part-way through; super.removeAll then removes through this view's
        // iterator.
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    public final boolean retainAll(Collection collection) {
        Preconditions2.checkParameterNotNull(collection, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }

    public final int size() {
        return this.backing.size();
    }
}
