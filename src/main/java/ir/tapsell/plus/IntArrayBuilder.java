/*
 * Growable int buffer that builds an IntArrayValue holding exactly the first size entries.
 */
package ir.tapsell.plus;

import java.util.Arrays;

public final class IntArrayBuilder extends PrimitiveArrayBuilder {
    public int[] data;
    public int size;

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        int[] current = this.data;
        if (current.length < requiredCapacity) {
            int length = current.length * 2;
            if (requiredCapacity >= length) {
                length = requiredCapacity;
            }
            int[] grown = Arrays.copyOf(current, length);
            Preconditions2.o(grown, "copyOf(...)");
            this.data = grown;
        }
    }

    @Override
    public Object build() {
        int[] result = Arrays.copyOf(this.data, this.size);
        Preconditions2.o(result, "copyOf(...)");
        return new IntArrayValue(result);
    }
}
