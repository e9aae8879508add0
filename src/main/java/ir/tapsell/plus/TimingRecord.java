/*
 * A mutable holder for a count plus start, end and elapsed milliseconds.
 */
package ir.tapsell.plus;

public final class TimingRecord {

    public int count;
    public long startMillis;
    public long endMillis;
    public long elapsedMillis;

}
