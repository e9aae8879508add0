/*
 * Callbacks a continuation uses to apply actions, transform values, handle failures and resume.
 */
package ir.tapsell.plus;

public interface ContinuationHandler {
    Object applyAction(ActionContext obj, Object obj2);

    boolean handleFailure(Throwable th);

    void resumeWith(Invoker invoker);

    Object transformValue(Object obj);
}
