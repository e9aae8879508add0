/*
 * Shared thread pool sized from the processor count. Example: with 8 processors the core size is
 * min(7, 4) = 4 and the maximum is 17. Up to 128 tasks queue before extra threads start, and idle
 * extra threads end after 30 seconds.
 */
package ir.tapsell.plus;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHolder {
    public static final ThreadPoolExecutor executor;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // core pool between 1 and 4 threads, leaving one processor free
        executor = new ThreadPoolExecutor(Math.max(1, Math.min(availableProcessors - 1, 4)), (availableProcessors * 2) + 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128), new NamedThreadFactory2(0));
    }
}
