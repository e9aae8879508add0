/*
 * Immutable pair of two int values, first and second, marked as Sized.
 */
package ir.tapsell.plus;

public final class IntPair implements Sized {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
