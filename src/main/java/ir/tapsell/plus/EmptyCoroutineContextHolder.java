/*
 * Shared singleton context provider whose coroutine context is always the Kotlin standard
 * library's empty context.
 */
package ir.tapsell.plus;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyCoroutineContextHolder implements ContextProvider {
    public static final EmptyCoroutineContextHolder instance = new EmptyCoroutineContextHolder();

    @Override
    public final CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
