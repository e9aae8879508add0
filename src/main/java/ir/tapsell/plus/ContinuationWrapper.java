/*
 * Pairs a continuation with a separate coroutine context: resuming forwards the result unchanged,
 * while getContext reports the supplied context rather than the inner continuation's own.
 */
package ir.tapsell.plus;

public final class ContinuationWrapper implements Continuation, ContinuationFrame {
    public final Continuation continuation;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation continuation, CoroutineContext context) {
        this.continuation = continuation;
        this.context = context;
    }

    @Override
    public ContinuationFrame getCallerFrame() {
        // The inner continuation is exposed as the caller frame only if it is itself a frame;
        // otherwise the frame chain ends here with null.
        Continuation continuation = this.continuation;
        if (continuation instanceof ContinuationFrame) {
            return (ContinuationFrame) continuation;
        }
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
