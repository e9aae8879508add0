/*
 * Keeps a growable byte buffer plus a used count and hands out trimmed copies.
 */
package ir.tapsell.plus;

import java.util.Arrays;

public final class GrowableByteArray extends CountedItem {
    public byte[] buffer;
    public int count;

    @Override // ir.tapsell.plus.CountedItem
    public final Object getItem() {
        byte[] copyOf = Arrays.copyOf(this.buffer, this.count);
        Preconditions2.checkNotNullOrFail(copyOf, "copyOf(...)");
        return copyOf;
    }

    @Override // ir.tapsell.plus.CountedItem
    public final void setIndex(int capacity) {
        byte[] bArr = this.buffer;
        if (bArr.length < capacity) {
            // Grows to double the current length, or to the requested capacity if that is larger:
            // length 8 asked for 10 gives 16, asked for 20 gives 20; count is untouched.
            int length = bArr.length * 2;
            if (capacity >= length) {
                length = capacity;
            }
            byte[] copyOf = Arrays.copyOf(bArr, length);
            Preconditions2.checkNotNullOrFail(copyOf, "copyOf(...)");
            this.buffer = copyOf;
        }
    }

    @Override // ir.tapsell.plus.CountedItem
    public final int getIndex() {
        return this.count;
    }
}
