/*
 * Performs one wait-or-pop step for the watchdog loop. It must be called with
 * AsyncTimeoutCore.lock held, because Condition.await releases and then reacquires that lock.
 */
package ir.tapsell.plus;

import java.util.concurrent.TimeUnit;

/**
 * The watchdog's wait on the pending-timeout list of AsyncTimeoutCore. The caller holds
 * AsyncTimeoutCore.lock.
 */
public final class AsyncTimeoutQueue {
    private AsyncTimeoutQueue() {
    }

    /**
     * Removes and returns the first timeout whose deadline has passed. Returns null when it waited
     * instead (for a deadline or a new entry), and the head itself when the list stayed empty for
     * the idle period, which tells the watchdog to stop.
     */
    public static AsyncTimeoutCore awaitTimeout() throws InterruptedException {
        AsyncTimeoutCore head = AsyncTimeoutCore.head;
        AsyncTimeoutCore node = head.next;
        if (node == null) {
            long start = System.nanoTime();
            AsyncTimeoutCore.condition.await(AsyncTimeoutCore.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            // Both emptiness and elapsed time are checked, because await can return early on a
            // signal or spuriously; an entry added during the wait makes this return null, so the
            // loop looks again.
            return head.next == null && System.nanoTime() - start >= AsyncTimeoutCore.IDLE_TIMEOUT_NANOS ? head : null;
        }
        long waitNanos = node.remainingNanos(System.nanoTime());
        // The wait lasts only until the earliest deadline; a signal from enter for an earlier
        // entry cuts it short.
        if (waitNanos > 0) {
            AsyncTimeoutCore.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        // Only the first node can be due, because the list is sorted by deadline.
        head.next = node.next;
        node.next = null;
        return node;
    }
}
