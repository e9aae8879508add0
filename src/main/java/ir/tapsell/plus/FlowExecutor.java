/*
 * Bundles a ListenerHolder owner, an initially empty pending list and a single-worker
 * ThreadPoolExecutor whose worker threads get a name derived from the given hash code. Because the
 * pool never exceeds one thread, submitted tasks run one at a time in submission order.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class FlowExecutor {

      public final ArrayList pending;

      public final ThreadPoolExecutor executor;

      public final ListenerHolder owner;

      public FlowExecutor(final ListenerHolder listenerHolder, final int hashCode) {
            super();
            this.owner = listenerHolder;
            this.pending = new ArrayList();
            // The name is built from hashCode and "Flow-", then handed to ThreadFactory2 for the
            // worker threads.
            final String threadName = io.sentry.d.g(hashCode, "Flow-");
            final LinkedBlockingQueue<Runnable> workerQueue = new LinkedBlockingQueue<>();
            final ThreadFactory threadFactory = new ThreadFactory2(threadName);
            // single worker thread that may time out after 15 seconds of idleness
            final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(
                    1,
                    1, 15L,
                    TimeUnit.SECONDS,
                    workerQueue,
                    threadFactory);
            // With the core thread allowed to time out, an idle executor ends up holding no
            // thread, and the next task starts a fresh one. The unbounded queue means extra tasks
            // wait rather than being rejected.
            threadPool.allowCoreThreadTimeOut(true);
            this.executor = threadPool;
      }
}
