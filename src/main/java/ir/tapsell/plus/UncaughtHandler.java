/*
 * Passes uncaught exceptions to the task registry's error reporter, which it reaches through the
 * owner's host. It reports the thread name captured at construction, not the failing thread's own
 * name. Synchronized, so one handler reports one error at a time.
 */
package ir.tapsell.plus;

/**
 * Catches uncaught exceptions and forwards them to {@link TaskRegistry#errors}.
 */
public final class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public final ServiceComponent owner;
    public final String threadName;

    public UncaughtHandler(ServiceComponent owner, String threadName) {
        this.owner = owner;
        this.threadName = threadName;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        // The host must be a ControllerHost, or this cast throws.
        ControllerHost controller = (ControllerHost) owner.host;

        TaskRegistry taskRegistry = controller.taskRegistry;

        ControllerHost.checkInitialized(taskRegistry);

        taskRegistry.errors.report(throwable, threadName);
    }
}
