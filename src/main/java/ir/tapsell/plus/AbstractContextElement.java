/*
 * Stores a context key and implements the keyed-element interface: fold applies the operation once
 * to the accumulator and this element, getKey returns the stored key, and get, minusKey and plus
 * hand their work to static helpers.
 */
package ir.tapsell.plus;

public abstract class AbstractContextElement implements KeyedItem {
    private final ContextKey key;

    public AbstractContextElement(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public <R> R fold(R r, FoldOperation foldOperation) {
        Preconditions2.checkParameterNotNull(foldOperation, "operation");
        return (R) foldOperation.invoke(r, this);
    }

    @Override
    public KeyedItem get(ContextKey contextKey) {
        return kotlin.coroutines.b.a(this, contextKey);
    }

    @Override
    public ContextKey getKey() {
        return this.key;
    }

    @Override
    public CoroutineContext minusKey(ContextKey contextKey) {
        return kotlin.coroutines.b.b(this, contextKey);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        // The argument order is swapped here: the incoming context goes first and this element
        // second.
        return kotlin.coroutines.b.c(coroutineContext, this);
    }
}
