/*
 * Pairs a mutable current value with a fixed max; UNIT starts both at 1.
 */
package ir.tapsell.plus;

public final class IntPair {
    public static final IntPair UNIT = new IntPair(1, 1);
    public final int max;
    public int current;

    public IntPair(int i, int i2) {
        this.current = i;
        this.max = i2;
    }
}
