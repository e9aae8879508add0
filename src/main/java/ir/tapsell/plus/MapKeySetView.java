/*
 * Mutable set view over the keys of a Kotlin MapBuilder: lookups, size, iteration, clear and
 * remove go straight to the backing map, so changes show both ways. Adding is never supported,
 * because a key alone carries no value; addAll still checks its argument for null before throwing.
 * Bulk removal and retention first check that the builder is still mutable, then use the inherited
 * element-by-element logic.
 */
package ir.tapsell.plus;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.builders.MapBuilder;

public final class MapKeySetView extends MutableSetBase {
    public final MapBuilder backing;

    public MapKeySetView(MapBuilder mapBuilder) {
        Preconditions2.checkParameterNotNull(mapBuilder, "backing");
        this.backing = mapBuilder;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        Preconditions2.checkParameterNotNull(collection, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backing.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final int getSize() {
        return this.backing.size();
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return this.backing.keysIterator$kotlin_stdlib();
    }

    @Override
    public final boolean remove(Object obj) {
        // A non-negative result from removeKey counts as a removal; a negative one means the key
        // was not present.
        if (this.backing.removeKey$kotlin_stdlib(obj) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Preconditions2.checkParameterNotNull(collection, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Preconditions2.checkParameterNotNull(collection, "elements");
        this.backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }
}
