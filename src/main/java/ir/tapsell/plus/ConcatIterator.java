/*
 * Walks two iterators one after the other and wraps each element in a StringKey. Elements of the
 * first iterator are read as Integers and turned into decimal strings. Elements of the second are
 * read as Strings. Both hasNext and next check the first iterator before the second, so the first
 * is fully drained before any element of the second is returned.
 */
package ir.tapsell.plus;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatIterator implements Iterator
{
    public final Iterator first;
    public final Iterator second;

    public ConcatIterator(final Iterator first, final Iterator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {

        final Iterator firstIterator = this.first;
        if (firstIterator.hasNext()) {
            return true;
        }
        return this.second.hasNext();
    }

    @Override
    public final Object next() {

        final Iterator firstIterator = this.first;
        Object o;
        if (firstIterator.hasNext()) {

            // The first source must yield Integers, for example 42 becomes a StringKey of "42".
            // Any other element type fails this cast with a ClassCastException.
            o = new StringKey(((Integer) firstIterator.next()).toString());
        }
        else {

            final Iterator secondIterator = this.second;
            if (secondIterator.hasNext()) {

                o = new StringKey((String) secondIterator.next());
            }
            else {
                // Both sources are exhausted, which matches the Iterator contract for next.
                throw new NoSuchElementException();
            }
        }
        return o;
    }
}
