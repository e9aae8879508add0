/*
 * Records an exceptional completion of a cancellable continuation and carries a resumed flag
 * updated atomically through a field updater.
 */
package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ExceptionalResult extends CompletedExceptionally {
    /**
     * The updater finds the field by its string name, so renaming _resumed$volatile makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ExceptionalResult.class, "_resumed$volatile");

    // Looked up by name through resumedUpdater
    private volatile int _resumed$volatile = 0;

    public ExceptionalResult(CancellableContinuationImpl cancellableContinuationImpl, Throwable th, boolean z) {
        super(z, th);
    }
}
