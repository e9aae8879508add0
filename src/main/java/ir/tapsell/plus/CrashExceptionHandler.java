/*
 * Chains the process-wide uncaught-exception path: every client in clients is handed the throwable
 * under the label "unhandledException" first, then the handler saved at construction runs. When no
 * handler was saved, the trace goes to standard error and the process ends itself. Clients are
 * weak keys, so a client no longer referenced elsewhere drops out without removal.
 */
package ir.tapsell.plus;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Default uncaught-exception handler of the crash client: every joined client stores a crash
 * report, then the handler that was installed before gets the exception.
 */
public final class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler originalHandler;
    public final Map<com.crashlytics.android.c, Boolean> clients = new WeakHashMap<>();

    public CrashExceptionHandler(Thread.UncaughtExceptionHandler originalHandler) {
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        for (com.crashlytics.android.c client : clients.keySet()) {
            client.a("unhandledException", throwable);
        }
        if (originalHandler != null) {
            originalHandler.uncaughtException(thread, throwable);
        } else {
            System.err.printf("Exception in thread \"%s\" ", thread.getName());
            throwable.printStackTrace(System.err);
            // With no earlier handler nothing else ends the process, so it is killed here;
            // System.exit(10) follows as a second stop.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
