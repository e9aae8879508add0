/*
 * Closed integer range from first to last inclusive, built on IntProgression. It is empty whenever
 * first exceeds last. All empty ranges are treated as equal and share one hash code, whatever
 * their bounds.
 */
package ir.tapsell.plus;

public final class IntClosedRange extends IntProgression implements SdkContract {
    /**
     * Shared empty instance; 1 > 0, so isEmpty is true and toString gives "1..0".
     */
    public static final IntClosedRange EMPTY = new IntClosedRange(1, 0, 1);

    public boolean contains(int i) {
        return this.first <= i && i <= this.last;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IntClosedRange)) {
            return false;
        }
        // Makes, for example, 5..2 equal to 1..0, since both are empty.
        if (isEmpty() && ((IntClosedRange) o).isEmpty()) {
            return true;
        }
        IntClosedRange intClosedRange = (IntClosedRange) o;
        // Only the two bounds are compared; the step passed to the constructor plays no part.
        return this.first == intClosedRange.first && this.last == intClosedRange.last;
    }

    @Override
    public Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override
    public Comparable getStart() {
        return Integer.valueOf(this.first);
    }

    @Override
    public int hashCode() {
        // Returns a fixed -1 for empty ranges to stay consistent with equals, which ignores their
        // bounds.
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 2*31+5 = 67.
        return (this.first * 31) + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }

    public IntClosedRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
