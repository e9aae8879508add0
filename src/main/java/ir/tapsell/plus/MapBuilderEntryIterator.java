/*
 * Iterates a Kotlin MapBuilder's entries, returning a new MapBuilderEntry bound to the current
 * index on each step.
 */
package ir.tapsell.plus;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderEntryIterator extends MapBuilderIteratorBase implements Iterator, MarkerInterface {
    public MapBuilderEntryIterator(MapBuilder mapBuilder) {
        super(mapBuilder);
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Concurrent modification is checked before any bounds test or state change.
        checkForComodification();
        int currentIndex = this.index;
        MapBuilder mapBuilder = this.map;
        if (currentIndex >= mapBuilder.length) {
            throw new NoSuchElementException();
        }
        int nextIndex = this.index;
        this.index = nextIndex + 1;
        this.lastIndex = nextIndex;
        // The entry is built before initNext runs, so it captures the index being returned;
        // lastIndex keeps that index too.
        MapBuilderEntry entry = new MapBuilderEntry(mapBuilder, nextIndex);
        initNext();
        return entry;
    }
}
