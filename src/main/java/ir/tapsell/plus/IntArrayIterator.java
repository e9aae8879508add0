/*
 * Walks an int array in order without boxing. The cursor starts at index 0 and moves forward one
 * step on each nextInt call.
 */
package ir.tapsell.plus;

import java.util.NoSuchElementException;

public final class IntArrayIterator extends PrimitiveIntIterator {
    public final int[] values;
    public int index;

    public IntArrayIterator(int[] array) {
        Preconditions2.checkArgumentNotNull(array, "array");
        this.values = array;
    }

    @Override
    public final boolean hasNext() {
        int i = this.index;
        int[] vArr = this.values;
        if (i < vArr.length) {
            return true;
        }
        return false;
    }

    @Override
    public final int nextInt() {
        // A read past the end moves the cursor back before throwing NoSuchElementException. This
        // keeps index at most equal to the length, so hasNext stays false.
        try {
            int i = this.index;
            this.index = i + 1;
            return this.values[i];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
