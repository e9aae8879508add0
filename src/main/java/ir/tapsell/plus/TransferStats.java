/*
 * Mutable holder of five public number fields with no logic of its own.
 */
package ir.tapsell.plus;

public final class TransferStats {

    public long start;
    public long end;
    public long count;
    public int elapsedNanos;
    public long lastUpdate;

    public TransferStats() {
    }
}
