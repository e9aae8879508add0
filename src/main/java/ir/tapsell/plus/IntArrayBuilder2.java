/*
 * Growable int array: items is the backing storage and size counts the slots in use.
 */
package ir.tapsell.plus;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class IntArrayBuilder2 extends CountedItem {
    public int[] items;
    public int size;

    @Override
    public Object getItem() {
        // Returns a fresh array trimmed to size, so later writes to items do not show in it.
        int[] item = Arrays.copyOf(this.items, this.size);
        Intrinsics.checkNotNullExpressionValue(item, "copyOf(...)");
        return item;
    }

    @Override
    public void setIndex(int minCapacity) {
        // Grows only when too small, to the larger of minCapacity and double the length. With
        // length 4, minCapacity 5 gives 8 and minCapacity 20 gives 20. size is left unchanged.
        if (this.items.length < minCapacity) {
            int newSize = this.items.length * 2;
            int capacity = minCapacity;
            if (minCapacity < newSize) {
                capacity = newSize;
            }

            int[] copy = Arrays.copyOf(this.items, capacity);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
            this.items = copy;
        }

    }

    @Override
    public int getIndex() {
        return size;
    }
}
