/*
 * A Runnable that dispatches on kind with one object argument; only kind 28 does anything, and
 * every other kind returns at once.
 */
package ir.tapsell.plus;

import android.os.AsyncTask;

/**
 * A step of the search-as-you-type flow that carries one argument, picked by kind. Kind 28: start
 * the search for the query (arg) on the ConnectionCallbacks (target); the task is kept so the next
 * query can cancel it.
 */
public final class IndexedArgRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public IndexedArgRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28:
                // For kind 28, target must be a ConnectionCallbacks and arg a String, or a cast
                // throws.
                ConnectionCallbacks callbacks = (ConnectionCallbacks) target;
                SearchTask task = new SearchTask(callbacks, (String) arg);
                // Assigned before executeOnExecutor, so the field already holds this task once it
                // starts running.
                callbacks.searchTask = task;
                // THREAD_POOL_EXECUTOR lets the search run alongside other AsyncTasks instead of
                // queuing on the default serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            default:
                return;
        }
    }
}
