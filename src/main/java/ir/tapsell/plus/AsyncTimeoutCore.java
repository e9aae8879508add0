/*
 * Runs timeouts on one shared watchdog thread. enter links this instance into a static list
 * ordered by deadline, and exit unlinks it; both hold the static lock. The watchdog waits on
 * condition through AsyncTimeoutQueue.awaitTimeout, which unlinks entries whose deadline has
 * passed, so an entry that exit cannot find has already expired. enter and exit must alternate on
 * one instance: a second enter without an exit throws.
 */
package ir.tapsell.plus;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A timeout that a watchdog thread (NamedThread mode 0) fires in the background. Pending timeouts
 * form a list sorted by deadline, headed by the sentinel head; all list access holds lock.
 */
public class AsyncTimeoutCore {
    public static final Companion Companion = new Companion();
    public static final ReentrantLock lock = new ReentrantLock();
    public static final Condition condition = lock.newCondition();
    /**
     * Sixty seconds is how long an empty list is kept before the watchdog is told to stop. The
     * nanosecond copy is for comparison with System.nanoTime.
     */
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);

    /** Sentinel of the pending list; null while no watchdog runs. */
    public static AsyncTimeoutCore head;

    public AsyncTimeoutCore next;
    public long timeoutAt;
    public boolean inQueue;

    /** Schedules this timeout to fire after timeoutNanos; the first schedule starts the watchdog. */
    public final void enter(long timeoutNanos) {
        lock.lock();
        try {
            if (inQueue) {
                throw new IllegalStateException("Unbalanced enter/exit");
            }
            inQueue = true;
            if (head == null) {
                head = new AsyncTimeoutCore();
                NamedThread watchdog = new NamedThread("Okio Watchdog");
                watchdog.setDaemon(true);
                watchdog.start();
            }
            long now = System.nanoTime();
            // Deadlines use nanoTime, so they are not affected by changes to the wall clock.
            timeoutAt = now + timeoutNanos;
            AsyncTimeoutCore prev = head;
            // The walk passes every entry that is due no later than this one, so equal deadlines
            // keep their insertion order. For example, with entries 5 ns and 10 ns remaining, a
            // new 7 goes between them, and a new 5 goes after the existing 5.
            while (prev.next != null && prev.next.remainingNanos(now) <= remainingNanos(now)) {
                prev = prev.next;
            }
            next = prev.next;
            prev.next = this;
            if (prev == head) {
                // A new earliest deadline wakes the watchdog.
                condition.signal();
            }
        } finally {
            lock.unlock();
        }
    }

    /** Removes this timeout; true when it had already fired. */
    public final boolean exit() {
        lock.lock();
        try {
            if (!inQueue) {
                return false;
            }
            inQueue = false;
            // A linear search from the sentinel, looking for the node that points at this one.
            for (AsyncTimeoutCore prev = head; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = next;
                    next = null;
                    return false;
                }
            }
            // Not found in the list means awaitTimeout already removed it because its deadline
            // passed.
            return true;
        } finally {
            lock.unlock();
        }
    }

    public final long remainingNanos(long now) {
        return timeoutAt - now;
    }

    /** Called on the watchdog thread when the deadline passes; subclasses cancel their work. */
    public void timedOut() {
    }

    public static final class Companion {
    }
}
