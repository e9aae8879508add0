/*
 * Makes threads through the JDK default factory, wrapping each runnable first and giving every
 * thread the same fixed name.
 */
package ir.tapsell.plus;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The task is wrapped before the default factory sees it, so the new thread runs the
        // wrapper rather than the raw runnable.
        WrappedRunnable runnableT = new WrappedRunnable(runnable, 2);
        Thread thread = this.defaultFactory.newThread(runnableT);
        // Every thread gets the same name with no counter, so threads from one factory can't be
        // told apart by name.
        thread.setName(this.threadName);
        return thread;
    }
}
