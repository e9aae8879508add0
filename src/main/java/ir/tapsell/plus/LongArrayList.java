/*
 * Growable buffer of longs. size is the logical length reported by getIndex, setIndex only ensures
 * capacity without changing size, and getItem returns the first size values wrapped in a
 * LongArrayHolder.
 */
package ir.tapsell.plus;

import java.util.Arrays;

public final class LongArrayList extends CountedItem {
    public long[] values;
    public int size;

    @Override
    public int getIndex() {
        return this.size;
    }

    // Grows the backing array to at least the given length, doubling where that is larger
    @Override
    public void setIndex(int i) {
        // Example: with capacity 4, a request for 5 grows the array to 8 and a request for 10
        // grows it to exactly 10; a request of 4 or less changes nothing.
        if (this.values.length < i) {
            int preferredIndex = this.values.length * 2;
            if (preferredIndex >= i) {
                i = preferredIndex;
            }
            this.values = Arrays.copyOf(this.values, i);
            Intrinsics.checkNotNullExpressionValue(this.values, "copyOf(...)");
        }
    }

    @Override
    public Object getItem() {
        // The copy is trimmed to size and separate from values, so later writes to the buffer do
        // not reach the returned holder.
        long[] result = Arrays.copyOf(this.values, this.size);
        Intrinsics.checkNotNullExpressionValue(result, "copyOf(...)");
        return new LongArrayHolder(result);
    }
}
