/*
 * Lazy read-only iterator with two modes chosen by the constructor. The SequenceWrapper
 * constructor (mode 0) skips every element its predicate accepts and yields the rest. The Sequence
 * constructor (mode 1) yields elements only while its predicate holds and stops for good at the
 * first rejected element. hasNext and next share a single look-ahead slot, nextValue, tracked by
 * state: a fetch fills it once and next empties it, so repeated hasNext calls never advance the
 * source.
 */
package ir.tapsell.plus;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator, LocalizedMarker {

    public Object nextValue;
    public final Iterator iterator;
    public final int mode;

    /**
     * Holds a SequenceWrapper in mode 0 and a Sequence in mode 1; each fetch method casts it to
     * the type of its own mode.
     */
    public final SequenceSource source;
    public int state = -1; // -1: not computed yet, 0: done, 1: next value ready

    public FilterIterator(SequenceWrapper sequenceWrapper) {
        mode = 0;
        this.source = sequenceWrapper;
        Sequence sequence = (Sequence) sequenceWrapper.source;
        iterator = new SequenceIterator(sequence);
        state = -1;
    }

    /**
     * Example: for elements 1, 2, 3, 4 and the predicate "is even", this yields 1 and then 3.
     * State becomes 0 once the source runs out.
     */
    public void fetchNextRejected() {
        while (iterator.hasNext()) {
            Object next = iterator.next();

            SequenceWrapper wrapper = (SequenceWrapper) source;
            // only elements the predicate rejects are passed on
            if (!((Boolean) wrapper.function.invoke(next)).booleanValue()) {
                nextValue = next;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    /**
     * Example: for 1, 2, 3, 1 and the predicate "less than 3", this yields 1 and 2. State becomes
     * 0 at 3 and is never reset, so the trailing 1 is not returned.
     */
    public void fetchNextAccepted() {
        // passes elements on only while the predicate accepts them
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Boolean) ((Invoker) ((Sequence) source).function).invoke(next)).booleanValue()) {
                state = 1;
                nextValue = next;
                return;
            }
        }
        state = 0;
    }

    public FilterIterator(Sequence sequence) {
        mode = 1;
        this.source = sequence;
        this.iterator = sequence.elements.iterator();
        this.state = -1;
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                // Fetch only when nothing is buffered; an earlier hasNext may already have filled
                // the slot.
                if (state == -1) {
                    fetchNextRejected();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = (Object) nextValue;
                nextValue = null;
                // Resetting to -1 makes the next hasNext or next call fetch a fresh element.
                state = -1;
                return result;
            default:
                if (state == -1) {
                    fetchNextAccepted();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result2 = (Object) nextValue;
                nextValue = null;
                state = -1;
                return result2;
        }
    }


    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                if (state == -1) {
                    fetchNextRejected();
                }
                return state == 1;
            default:
                if (state == -1) {
                    fetchNextAccepted();
                }
                return state == 1;
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

    }
}
