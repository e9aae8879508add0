/*
 * Growable byte buffer whose first size bytes form the item. getItem copies exactly that prefix
 * into a new UnsignedBytes. setIndex only ensures capacity and leaves size unchanged.
 */
package ir.tapsell.plus;

import java.util.Arrays;

public final class ByteArrayBuilder extends CountedItem {
    public byte[] buffer;
    public int size;

    @Override // ir.tapsell.plus.CountedItem
    public final Object getItem() {
        byte[] copy = Arrays.copyOf(this.buffer, this.size);
        Preconditions2.checkNotNullOrFail(copy, "copyOf(...)");
        return new UnsignedBytes(copy);
    }

    @Override // ir.tapsell.plus.CountedItem
    public final int getIndex() {
        return this.size;
    }

    @Override // ir.tapsell.plus.CountedItem
    public final void setIndex(int i) {
        byte[] bArr = this.buffer;
        if (bArr.length < i) {
            // Capacity grows to the larger of double the old length and the requested size. With
            // length 8, a request for 10 gives 16 and a request for 20 gives 20.
            int length = bArr.length << 1;
            if (i < length) {
                i = length;
            }
            byte[] copyOf = Arrays.copyOf(bArr, i);
            Preconditions2.checkNotNullOrFail(copyOf, "copyOf(...)");
            this.buffer = copyOf;
        }
    }
}
