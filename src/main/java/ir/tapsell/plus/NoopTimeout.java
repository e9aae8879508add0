/*
 * Timeout that never expires. Both setters return this unchanged, and throwIfReached does nothing.
 */
package ir.tapsell.plus;

import java.util.concurrent.TimeUnit;

public final class NoopTimeout extends BaseTimeout {
    @Override
    public final BaseTimeout deadlineNanoTime(final long n) {
        return this;
    }

    @Override
    public final BaseTimeout timeout(final long n, final TimeUnit timeUnit) {
        // The duration is ignored, but a null unit is still rejected.
        Preconditions2.checkParameterNotNull(timeUnit, "unit");
        return this;
    }

    @Override
    public final void throwIfReached() {
    }
}
