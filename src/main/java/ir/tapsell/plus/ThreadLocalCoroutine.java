/*
 * Coroutine that, when the continuation's context lacks a given element, captures a state object
 * for the context and keeps the context and state as a pair in a thread local. afterResume hands
 * that pair back and clears the slot. It then resumes the owning continuation inside a matching
 * capture-and-restore bracket.
 */
package ir.tapsell.plus;

import kotlin.Pair;

public final class ThreadLocalCoroutine extends Job {
    public final ThreadLocal threadLocal = new ThreadLocal<>();
    private volatile boolean threadLocalIsSet;

    public ThreadLocalCoroutine(Continuation continuation, CoroutineContext coroutineContext) {
        // Adds CoroutineContextKey.INSTANCE only when the context lacks it, so an existing element
        // is kept.
        super(continuation, coroutineContext.get(CoroutineContextKey.INSTANCE) == null ? coroutineContext.plus(CoroutineContextKey.INSTANCE) : coroutineContext);
        Object threadState;
        if (!(continuation.getContext().get(FlagValueSource.Variant0) instanceof kotlinx.coroutines.b)) {
            threadState = kotlinx.coroutines.internal.c.c(coroutineContext, null);
            kotlinx.coroutines.internal.c.a(coroutineContext, threadState);
            setThreadLocalValue(coroutineContext, threadState);
        }
    }

    public final boolean restoreThreadLocal() {
        // Returns false only when a value was once set but the slot is now empty; the slot is
        // cleared in every case.
        boolean cleared = threadLocalIsSet && threadLocal.get() == null;
        threadLocal.remove();
        return !cleared;
    }

    public final void setThreadLocalValue(CoroutineContext coroutineContext, Object obj) {
        threadLocalIsSet = true;
        threadLocal.set(new Pair<>(coroutineContext, obj));
    }

    @Override
    public final void afterResume(Object result) {
        // Restore the thread context saved when this coroutine started undispatched
        if (threadLocalIsSet) {
            Pair pair = (Pair) threadLocal.get();
            if (pair != null) {
                kotlinx.coroutines.internal.c.a((CoroutineContext) pair.component1(), pair.component2());
            }
            threadLocal.remove();
        }
        Object unwrapped = OcrHost.toKotlinResult(result);
        Continuation owner = continuation;
        CoroutineContext context = owner.getContext();
        Object state = kotlinx.coroutines.internal.c.c(context, null);
        ThreadLocalCoroutine scope = (state != kotlinx.coroutines.internal.c.a) ? kotlinx.coroutines.a.j(owner, context, state) : null;
        try {
            owner.resumeWith(unwrapped);
        } finally {
            // The restore runs when no scope was created, or when the scope reports that its slot
            // was not already emptied.
            if (scope == null || scope.restoreThreadLocal()) {
                kotlinx.coroutines.internal.c.a(context, state);
            }
        }
    }
}
