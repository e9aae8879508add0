/*
 * Decorator that sets the running thread's priority with Process.setThreadPriority and then runs
 * the wrapped task; the priority is not reset here afterwards.
 */
package ir.tapsell.plus;

import android.os.Process;

/**
 * Runs a task on a pooled thread after setting that thread's priority.
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable runnable;
    public final int priority;

    public WrappedRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
