/*
 * A mutable per-box count with a comparator for sorting by box number, lowest first.
 */
package ir.tapsell.plus;

import java.util.Comparator;

/**
 * Number of active cards in one Leitner box.
 */
public class BoxStatistics {
    /**
     * Orders the boxes by number, first box first.
     */
    public static final Comparator<BoxStatistics> COMPARATOR = (first, second) -> Integer.compare(first.boxNumber, second.boxNumber);

    public int boxNumber;
    public int count;
}
