/*
 * Iterates over a byte array in one of two modes chosen by kind. Kind 0 yields boxed Byte values,
 * and any other kind yields UnsignedByte wrappers. Both modes share one index cursor, which starts
 * at zero and moves forward by one on each successful next call. Neither mode supports remove.
 */
package ir.tapsell.plus;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteArrayIterator implements Iterator, MarkerInterface {
    /**
     * Position of the next element to return; it equals array.length once the iterator is
     * exhausted.
     */
    public int index;
    public final int kind;
    public final byte[] array;

    public ByteArrayIterator(byte[] array, int kind) {
        this.kind = kind;
        // Both branches check the array for null and store it, so kind only matters in hasNext and
        // next.
        switch (kind) {
            case 1:
                Preconditions2.checkNotNullParameter(array, "array");
                this.array = array;
                return;
            default:
                Preconditions2.checkNotNullParameter(array, "array");
                this.array = array;
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return this.index < this.array.length;
            default:
                return this.index < this.array.length;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // Advances the index before reading. With length 3 and index 3, the read fails
                // after index has already become 4, so the catch steps it back to 3 before
                // rethrowing as NoSuchElementException.
                try {
                    byte[] bArr = this.array;
                    int i = this.index;
                    this.index = i + 1;
                    return Byte.valueOf(bArr[i]);
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                int i2 = this.index;
                byte[] bArr2 = this.array;
                // Checks bounds before touching the index, so the index is unchanged on failure
                // and the exception message is the index value.
                if (i2 >= bArr2.length) {
                    throw new NoSuchElementException(String.valueOf(this.index));
                }
                this.index = i2 + 1;
                return new UnsignedByte(bArr2[i2]);
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
