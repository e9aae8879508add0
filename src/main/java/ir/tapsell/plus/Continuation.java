/*
 * Receives a single result object through resumeWith and exposes an execution context.
 */
package ir.tapsell.plus;

public interface Continuation<T> {
    ExecutionContext getContext();

    void resumeWith(Object obj);
}
