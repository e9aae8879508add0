/*
 * Provides one shared thread pool for the crash senders: one core thread, with extra threads up to
 * four only once the 128-slot queue is full, and idle extra threads ending after one second.
 */
package ir.tapsell.plus;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Background threads of the crash client: up to four senders with a bounded queue; a full queue
 * rejects the task and the caller keeps the report on disk instead.
 */
public final class ReportExecutor {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 4, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>(128));

    private ReportExecutor() {
    }
}
