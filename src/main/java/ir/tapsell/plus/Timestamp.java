/*
 * Immutable holder for a single long timestamp value.
 */
package ir.tapsell.plus;

public final class Timestamp {
    public final long timestamp;

    public Timestamp(long timestamp2) {
        this.timestamp = timestamp2;
    }
}
