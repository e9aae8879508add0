/*
 * Wraps a cancellable waiter so that resuming it also stores owner through
 * kotlinx.coroutines.sync.b.g for the mutex object. Cancellation handlers, segment cancellation
 * and context lookups pass straight to the delegate unchanged.
 */
package ir.tapsell.plus;

public final class MutexLockContinuation implements CancellableWaiter {
    public final CancellableWaiter delegate;
    public final Object owner;
    public final kotlinx.coroutines.sync.b mutex;

    public MutexLockContinuation(kotlinx.coroutines.sync.b mutex, CancellableWaiter delegate, Object owner) {
        this.mutex = mutex;
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final void invokeOnCancellation(CancelHandler handler) {
        this.delegate.invokeOnCancellation(handler);
    }

    @Override
    public final boolean tryResume(Object value, Object idempotent) {
        // Owner is stored only when the delegate accepted the resume, so a failed tryResume leaves
        // that state untouched.
        boolean resumed = this.delegate.tryResume(value, idempotent);
        if (resumed) {
            kotlinx.coroutines.sync.b.g.set(this.mutex, this.owner);
        }
        return resumed;
    }

    @Override
    public final void resumeValue(Object value) {
        // Stores owner first, then resumes. Unlike tryResume, this path stores owner
        // unconditionally.
        kotlinx.coroutines.sync.b.g.set(this.mutex, this.owner);
        this.delegate.resumeValue(value);
    }

    @Override
    public final void invokeOnSegmentCancellation(Segment segment, int index) {
        this.delegate.invokeOnSegmentCancellation(segment, index);
    }

    @Override
    public final CoroutineCtx getContext() {
        return this.delegate.getContext();
    }
}
