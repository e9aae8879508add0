/*
 * Runnable that, when run, prepares its DispatchTask on the TaskDispatcher. It then passes the
 * task to the static TaskDispatcher.dispatch together with the index, time and enabled values
 * captured at construction.
 */
package ir.tapsell.plus;

public final class DeferredTaskRunner implements Runnable {

    public final int variant;

    public final TaskDispatcher dispatcher;

    public final DispatchTask task;

    public final int index;

    public final long time;

    public final boolean enabled;

    /**
     * The index, time and enabled values are copied at construction, so run sees them as they were
     * then.
     */
    public DeferredTaskRunner(TaskDispatcher dispatcher, DispatchTask task, int index, long time, boolean enabled, int variant) {
        this.variant = variant;
        this.dispatcher = dispatcher;
        this.task = task;
        this.index = index;
        this.time = time;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                {
                    // prepare comes before dispatch; the fourth dispatch argument is always false,
                    // while enabled comes from the constructor.
                    dispatcher.prepare(task);
                    boolean enabled = this.enabled;
                    TaskDispatcher.dispatch(dispatcher, task, index, time, false, enabled);
                    return;
                }
            default:
                {
                    dispatcher.prepare(task);
                    boolean enabled = this.enabled;
                    TaskDispatcher.dispatch(dispatcher, task, index, time, false, enabled);
                    return;
                }
        }
    }
}
