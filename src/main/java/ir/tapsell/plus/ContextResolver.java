/*
 * Keyed item that can produce a value from a given coroutine context.
 */
package ir.tapsell.plus;

public interface ContextResolver extends KeyedItem {
    Object resolve(CoroutineContext coroutineContext);
}
