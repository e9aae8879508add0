/*
 * Adapts a plain Executor into a coroutine dispatcher that also supports delays and timeouts.
 * dispatch hands each block straight to the executor. If the executor rejects it, a
 * CancellationException wrapping the rejection is passed with the context to
 * kotlinx.coroutines.a.b, and the block is re-dispatched on CoroutineDispatchers.DEFAULT_MODE so
 * it still runs. Delays and timeouts use the executor's own scheduler when it is a
 * ScheduledExecutorService. Otherwise, or after a rejection, they fall back to
 * kotlinx.coroutines.c.h. Two instances are equal when they wrap the very same executor object.
 */
package ir.tapsell.plus;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends kotlinx.coroutines.e implements Delay {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = RemoveOnCancelPolicy.removeOnCancelMethod;
        try {
            // Only a ScheduledThreadPoolExecutor is touched: the reflected method in
            // RemoveOnCancelPolicy, when present, is invoked on it with true. A missing method or
            // any reflective failure is swallowed, so construction cannot fail here.
            ScheduledThreadPoolExecutor stpe = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (stpe != null) {
                Method method2 = RemoveOnCancelPolicy.removeOnCancelMethod;
                if (method2 != null) {
                    method2.invoke(stpe, true);
                }
            }
        } catch (Throwable ignored) {
        }
    }


    @Override
    public void close() {
        ExecutorService es = null;
        // Only an ExecutorService can be shut down; for any other Executor, close does nothing.
        // shutdown lets already queued tasks finish rather than interrupting them.
        if (executor instanceof ExecutorService) {
            es = (ExecutorService) executor;
        }
        if (es != null) {
            es.shutdown();
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            executor.execute(block);
        } catch (RejectedExecutionException rejectedException) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(rejectedException);
            kotlinx.coroutines.a.b(context, cancellationException);

            // Re-dispatching keeps the block from being lost, for example after close has shut the
            // wrapped executor down and every execute is rejected.
            CoroutineDispatchers.DEFAULT_MODE.dispatch(context, block);
        }
    }

    @Override
    public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuationImpl continuation) {
        ScheduledExecutorService scheduler = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduler = (ScheduledExecutorService) executor;
        }
        ScheduledFuture scheduledFuture = null;
        if (scheduler != null) {
            // The task given to schedule carries this dispatcher and the continuation; it is built
            // only when a scheduler exists.
            DispatchRunnable2 block = new DispatchRunnable2(this, continuation, 26, false);

            try {
                scheduledFuture = scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException rejectedException) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(rejectedException);
                kotlinx.coroutines.a.b(continuation.e, cancellationException);

            }
        }

        // A successful schedule is tied to the continuation through a FutureCancelHandler over the
        // future. When the executor cannot schedule, or rejected the task, the future is still
        // null and the whole delay is handed to kotlinx.coroutines.c.h instead.
        if (scheduledFuture != null) {
            continuation.u(new FutureCancelHandler(0, scheduledFuture));
        } else {
            kotlinx.coroutines.c.h.scheduleResumeAfterDelay(timeMillis, continuation);
        }
    }

    @Override
    public boolean equals(Object other) {
        // Equality uses executor identity, not executor.equals, and hashCode uses identityHashCode
        // to match. So two dispatchers over the same executor object act as one key in hash-based
        // collections.
        return (other instanceof ExecutorDispatcher)
                && ((ExecutorDispatcher) other).executor == executor;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(executor);
    }

    @Override
    public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
        ScheduledExecutorService scheduler = null;
        if (executor instanceof ScheduledExecutorService) {
            scheduler = (ScheduledExecutorService) executor;
        }
        ScheduledFuture scheduledFuture = null;
        if (scheduler != null) {
            try {
                scheduledFuture = scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException rejectedException) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(rejectedException);
                kotlinx.coroutines.a.b(context, cancellationException);
            }
        }

        // Wraps the scheduled future when one was created; otherwise the timeout is delegated and
        // that handle is returned as is.
        return scheduledFuture != null ? new ScheduledFutureHandle(scheduledFuture) : kotlinx.coroutines.c.h.invokeOnTimeout(timeMillis, block, context);
    }

    @Override
    public String toString() {
        return executor.toString();
    }
}
