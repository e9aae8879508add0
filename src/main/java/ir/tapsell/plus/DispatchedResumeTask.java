/*
 * Delayed task scheduled for a time given in nanoseconds; when run it calls resumeOn on the stored
 * CancellableContinuation with the stored kotlinx.coroutines.d value, and its string form appends
 * that continuation.
 */
package ir.tapsell.plus;

public final class DispatchedResumeTask extends DelayedTask {
    public final CancellableContinuation resumer;
    public final kotlinx.coroutines.d continuation;

    public DispatchedResumeTask(kotlinx.coroutines.d dVar, long timeNanos, CancellableContinuation cancellableContinuation) {
        super(timeNanos);
        this.continuation = dVar;
        this.resumer = cancellableContinuation;
    }

    @Override
    public final void run() {
        this.resumer.resumeOn(this.continuation);
    }

    @Override
    public final String toString() {
        return super.toString() + this.resumer;
    }
}
