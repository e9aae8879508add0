/*
 * Creates threads named heartbeat-information-executor for submitted tasks; other settings are
 * inherited from the thread calling newThread.
 */
package ir.tapsell.plus;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
