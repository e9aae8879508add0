/*
 * Pairs a coroutine context with a Throwable while acting exactly like the wrapped context, since
 * fold, get, minusKey and plus all delegate to it. The results of minusKey and plus come straight
 * from the wrapped context and are not re-wrapped here, so they do not carry throwable.
 */
package ir.tapsell.plus;

public final class ContextWithError implements CoroutineContext {
    public final CoroutineContext context;
    public final Throwable throwable;

    public ContextWithError(CoroutineContext context, Throwable throwable) {
        this.throwable = throwable;
        this.context = context;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public final KeyedItem get(ContextKey key) {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return this.context.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext other) {
        return this.context.plus(other);
    }
}
