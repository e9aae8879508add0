/*
 * Tracks consecutive request failures and decides when the next attempt may run. onResult resets
 * the count on 2xx, 401 or 404; otherwise it counts a failure and sets nextAttemptTime from
 * computeDelay. isReady then stays false until that time passes. Every method that touches this
 * state is synchronized on the instance.
 */
package ir.tapsell.plus;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RetryBackoff {
    public static final long LONG_DELAY;
    public static final long MAX_BACKOFF;
    public final TimeUtils config;
    public int failureCount;
    public long nextAttemptTime;

    static {
        TimeUnit timeUnit = TimeUnit.HOURS;
        // 24 hours and 30 minutes, expressed in milliseconds.
        LONG_DELAY = timeUnit.toMillis(24L);
        TimeUnit timeUnit2 = TimeUnit.MINUTES;
        MAX_BACKOFF = timeUnit2.toMillis(30L);
    }

    /**
     * Reuses the shared Scheduler and TimeUtils instances, creating each one on first use.
     */
    public RetryBackoff() {
        if (Scheduler.instance == null) {
            Pattern pattern = TimeUtils.pattern;
            Scheduler.instance = new Scheduler(29);
        }
        Scheduler scheduler = Scheduler.instance;
        if (TimeUtils.instance == null) {
            TimeUtils.instance = new TimeUtils(scheduler);
        }
        this.config = TimeUtils.instance;
    }

    public final synchronized long computeDelay(int statusCode) {
        boolean z;
        z = true;
        // Only 429 and codes from 500 through 599 use the growing delay; every other code waits
        // LONG_DELAY.
        if (statusCode != 429) {
            if (statusCode < 500 || statusCode >= 600) {
                z = false;
            }
        }
        if (!z) {
            return LONG_DELAY;
        }
        double pow = Math.pow(2.0d, this.failureCount);
        this.config.getClass();
        // For example, a failureCount of 3 gives 8 plus a random 0 to 999 ms, capped at
        // MAX_BACKOFF.
        return (long) Math.min(pow + ((long) (Math.random() * 1000.0d)), (double) MAX_BACKOFF);
    }

    public final synchronized boolean isReady() {
        boolean z;
        if (this.failureCount == 0) {
            z = true;
        } else {
            this.config.clock.getClass();
            // Ready only strictly after nextAttemptTime, or whenever no failures are recorded.
            z = System.currentTimeMillis() > this.nextAttemptTime;
        }
        return z;
    }

    public final synchronized void reset() {
        this.failureCount = 0;
    }

    public final synchronized void onResult(int statusCode) {
        if (statusCode >= 200) {
            if (statusCode < 300) {
                reset();
                return;
            }
        }
        if (statusCode == 401 || statusCode == 404) {
            reset();
            return;
        }
        // The count is raised before computeDelay, so the first failure already uses 2 to the
        // power 1.
        this.failureCount++;
        long computeDelay = computeDelay(statusCode);
        this.config.clock.getClass();
        this.nextAttemptTime = System.currentTimeMillis() + computeDelay;
    }
}
