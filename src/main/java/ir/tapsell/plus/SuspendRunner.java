/*
 * Coroutine job that creates its coroutine from block at construction and starts it when
 * invokeSuspend runs, by resuming it with a unit result through its interceptor.
 */
package ir.tapsell.plus;

import kotlin.Result;
import kotlin.ResultKt;

public final class SuspendRunner extends StandaloneJob {
    public final SuspendContinuation job;

    public SuspendRunner(CoroutineCtx context, SuspendBlock block) {
        super(context, false);
        this.job = CoroutineCallUtils.createCoroutine(block, this, this);
    }

    @Override
    public final void invokeSuspend() {
        SuspendContinuation continuation = this.job;
        try {
            SuspendContinuation intercepted = CoroutineCallUtils.intercepted(continuation);
            AppDbUtils.resumeWithDispatch(null, Result.constructor_impl(ChannelItem.unit), intercepted);
        } catch (Throwable th) {
            resumeWith(Result.constructor_impl(ResultKt.createFailure(th)));
            throw th;
        }
    }
}
