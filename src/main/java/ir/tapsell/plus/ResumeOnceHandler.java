/*
 * Completion handler that passes a failure on to the wrapped continuation at most once.
 */
package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnceHandler extends AbstractGroup {
	public final CompletionHandler continuation;
    /**
     * 0 means not yet invoked; INVOKED_UPDATER flips it to 1 atomically.
     */
    private volatile int _invoked$volatile;
    
	public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceHandler.class, "_invoked$volatile");

	public ResumeOnceHandler(CompletionHandler continuation) {
		this.continuation = continuation;
	}

	@Override
	public void invoke(Throwable throwable) {
		// compareAndSet from 0 to 1 lets only the first invoke through, even across threads; every
		// later call sees 1 and returns without calling onError.
		if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
			continuation.onError(throwable);
		}
	}
}
