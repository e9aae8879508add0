/*
 * Iterates a boolean array in index order, with position holding the index of the next value to
 * return.
 */
package ir.tapsell.plus;

import java.util.NoSuchElementException;

public final class BooleanArrayIterator extends AbstractBooleanIterator {
    public int position;
    public final boolean[] values;

    public BooleanArrayIterator(boolean[] array) {
        super();
        Preconditions2.checkNotNullParameter(array, "array");
        this.values = array;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.values.length;
    }

    @Override
    public final boolean nextBoolean() {
        try {
            boolean[] array = this.values;
            int i = this.position;
            this.position = i + 1;
            return array[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so that a call past the end leaves position at the array length
            // instead of creeping upward.
            this.position--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
