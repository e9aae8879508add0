/*
 * Shared markers and tuning values for a semaphore: PERMIT, TAKEN, BROKEN and CANCELLED are four
 * distinct HashMarker instances labeled by their names. SEGMENT_SIZE and MAX_SPIN_CYCLES are read
 * by Settings2.systemProp from the system properties named in the static block.
 */
package ir.tapsell.plus;

public abstract class SemaphoreConstants {
    public static final HashMarker TAKEN;

    public static final HashMarker BROKEN;

    public static final HashMarker CANCELLED;

    public static final HashMarker PERMIT;

    public static final int MAX_SPIN_CYCLES;

    public static final int SEGMENT_SIZE;

    static {
        PERMIT = new HashMarker("PERMIT");
        TAKEN = new HashMarker("TAKEN");
        BROKEN = new HashMarker("BROKEN");
        CANCELLED = new HashMarker("CANCELLED");
        SEGMENT_SIZE = Settings2.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
        MAX_SPIN_CYCLES = Settings2.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);
    }

}
