/*
 * Continuation whose resume is decided through an atomic int field. State 0 is moved to 2 on a
 * first resume, state 1 makes the result wrapped and dispatched to the intercepted continuation,
 * and any other state rejects the call. resumeWith simply forwards to resume.
 */
package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicResumeContinuation extends Job {
    /**
     * Decision state, read and changed only through DECISION_UPDATER; as an int field it starts at
     * 0.
     */
    private volatile int _decision$volatile;

    public static final AtomicIntegerFieldUpdater DECISION_UPDATER;

    static {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater =
                AtomicIntegerFieldUpdater.newUpdater(AtomicResumeContinuation.class, "_decision$volatile");

        DECISION_UPDATER = atomicIntegerFieldUpdater;
    }

    @Override
    public final void resume(Object obj) {
        do {
            int n = DECISION_UPDATER.get(this);
            if (n != 0) {
                if (n != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                // the caller already suspended, so the result is dispatched to it
                Continuation intercepted = CoroutineCallUtils.intercepted(continuation);
                AppDbUtils.resumeWithDispatch(null, OcrHost.toKotlinResult(obj), intercepted);
                return;
            }
        } while (!DECISION_UPDATER.compareAndSet(this, 0, 2));
    }

    public AtomicResumeContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }

    @Override
    public final void resumeWith(Object obj) {
        resume(obj);
    }
}
