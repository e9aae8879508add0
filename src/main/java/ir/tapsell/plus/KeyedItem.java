/*
 * Context element that reports its own key through getKey.
 */
package ir.tapsell.plus;

public interface KeyedItem extends CoroutineContext {
    ContextKey getKey();
}
