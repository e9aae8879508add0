/*
 * An immutable pair of a box number and its card count.
 */
package ir.tapsell.plus;

/**
 * A Leitner box number (1-based) and the number of cards in it.
 */
public final class BoxCount {
    public final int box;
    public final int count;

    public BoxCount(int box, int count) {
        this.box = box;
        this.count = count;
    }
}
