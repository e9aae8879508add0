/*
 * Producer side of a TaskResult, which completes it once with a result or an exception and then
 * flushes its listeners. trySetResult and setException check and set completion under the task's
 * lock, so the first completion wins and later calls return silently. setResult delegates to
 * completeWithResult.
 */
package ir.tapsell.plus;

public final class TaskCompletionSource {
    public final TaskResult task = new TaskResult();

    public final void trySetResult(Object obj) {
        TaskResult taskResult = this.task;
        synchronized (taskResult.lock) {
            if (taskResult.complete) {
                return;
            }
            taskResult.complete = true;
            taskResult.result = obj;
        }
        // Flushing happens after the lock is released, so listeners run without holding it.
        taskResult.listeners.flush(taskResult);
    }

    public final void setResult(Object obj) {
        this.task.completeWithResult(obj);
    }

    public final void setException(Exception exc) {
        TaskResult taskResult = this.task;
        Preconditions2.throwIfNull(exc, "Exception must not be null");
        synchronized (taskResult.lock) {
            if (taskResult.complete) {
                return;
            }
            taskResult.complete = true;
            taskResult.exception = exc;
        }
        taskResult.listeners.flush(taskResult);
    }
}
