/*
 * Creates atomic updaters for its two volatile fields when the class loads. newUpdater finds
 * fields by exact name, so renaming a field without changing its string breaks class
 * initialization.
 */
package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class VolatileFieldUpdaters {
    private volatile int installations$volatile;
    private volatile long sequenceNumber$volatile;

    static {
        AtomicIntegerFieldUpdater.newUpdater(VolatileFieldUpdaters.class, "installations$volatile");
        AtomicLongFieldUpdater.newUpdater(VolatileFieldUpdaters.class, "sequenceNumber$volatile");
    }
}
