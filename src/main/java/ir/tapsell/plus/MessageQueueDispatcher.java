/*
 * Batches MessageSnapshotHolder items for delivery on the main thread. enqueue adds an item to a
 * blocking queue under a lock and then calls flush. flush moves up to five items into the pending
 * list and posts that list to a main-looper Handler after a 10 ms delay. It does nothing while
 * pending still holds items, so only one batch is posted at a time.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class MessageQueueDispatcher {
    public static final ThreadPoolExecutor executor;
    public static final int flushDelayMs;
    public static final int maxBatchCount;
    public final Handler handler;
    public final Object lock = new Object();
    public final LinkedBlockingQueue queue;
    /**
     * flush refills this only while it is empty, and the list object itself is what the Handler
     * message carries.
     */
    public final ArrayList pending;

    static {
        // Five fixed threads; because core timeout is allowed, they all exit after 15 seconds
        // idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 5, 15L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory2("BlockCompleted"));
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        flushDelayMs = 10;
        maxBatchCount = 5;
    }

    public MessageQueueDispatcher() {
        this.pending = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper(), new SnackbarMessageCallback(1));
        this.queue = new LinkedBlockingQueue();
    }

    public static boolean tryExecuteCompleted(MessageSnapshotHolder messageSnapshotHolder) {
        // Only the head snapshot is checked; any status other than 4 leaves the holder to the
        // caller.
        if (((MessageSnapshot) messageSnapshotHolder.snapshots.peek()).i() != 4) {
            return false;
        }
        executor.execute(new DispatchTask(13, messageSnapshotHolder));
        return true;
    }

    public final void enqueue(MessageSnapshotHolder messageSnapshotHolder) {
        synchronized (this.lock) {
            this.queue.offer(messageSnapshotHolder);
        }
        flush();
    }

    public final void flush() {
        int delay;
        synchronized (this.lock) {
            if (this.pending.isEmpty()) {
                if (!this.queue.isEmpty()) {
                    delay = flushDelayMs;
                    if (delay <= 0) {
                        this.queue.drainTo(this.pending);
                        delay = 0;
                    } else {
                        // For example, with seven queued holders min(7, 5) moves five now and
                        // leaves two for a later flush.
                        int min = Math.min(this.queue.size(), maxBatchCount);
                        for (int i = 0; i < min; i++) {
                            this.pending.add((MessageSnapshotHolder) this.queue.remove());
                        }
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        Handler mainHandler = this.handler;
        // Message code 2 carries the pending list itself, and the delay is 10 ms on the batched
        // path.
        mainHandler.sendMessageDelayed(mainHandler.obtainMessage(2, this.pending), delay);
    }
}
