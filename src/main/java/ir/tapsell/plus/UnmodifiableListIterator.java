/*
 * Base for list iterators that reject add and set with UnsupportedOperationException, leaving
 * traversal to AbstractIterator2 and subclasses.
 */
package ir.tapsell.plus;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends AbstractIterator2 implements ListIterator {
    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
