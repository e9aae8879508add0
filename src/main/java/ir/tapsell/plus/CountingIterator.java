/*
 * Wraps another iterator in one of two read-only views, chosen by which constructor runs. One view
 * comes from a CountedCollection and drops a counted prefix before yielding anything. The other
 * takes any non-null iterator and wraps each element with a running index. remove is refused in
 * both views.
 */
package ir.tapsell.plus;

import java.util.Iterator;

// mode 0 skips the first elements, mode 1 pairs each element with its index
public final class CountingIterator implements Iterator, MarkerInterface {

    public final int mode;

    public final Iterator iterator;

    /**
     * In mode 0, the number of elements still to discard, seeded from the collection's skip and
     * drained lazily. In mode 1, the index for the next element, starting at 0.
     */
    public int remaining;

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0 :
                // The prefix is discarded on the first hasNext or next call. A source shorter than
                // the skip leaves nothing: skip 3 over 2 items makes hasNext return false.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next(); 
                    remaining--;
                }
                return iterator.hasNext();
            default :
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0 :
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next();
                    remaining--;
                }
                return iterator.next();
            default :
                int index = remaining;
                remaining = index + 1;

                // The counter goes negative only after it wraps past Integer.MAX_VALUE, and that
                // case is reported as an index overflow.
                if (index < 0) {
                    IndexOverflow.throwIndexOverflow();
                    throw null;
                } else {
                    return new IndexedValue(index, iterator.next());
                }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0 :
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default :
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
        public CountingIterator(Iterator iterator) {
            super();
            mode = 1;

            Preconditions2.checkNotNull(iterator, "iterator");
            this.iterator = iterator;
        }

        public CountingIterator(CountedCollection collection) {
            super();
            mode = 0;

            this.iterator = collection.items.iterator();
            this.remaining = collection.skip;
        }
}
