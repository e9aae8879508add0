/*
 * Coroutine dispatcher singleton that hands every task to the shared default scheduler with the
 * task context; dispatchYield differs only in passing true as the last flag.
 */
package ir.tapsell.plus;

public final class ThreadPoolDispatcher extends kotlinx.coroutines.CoroutineDispatcher {
    public static final ThreadPoolDispatcher INSTANCE;

    static {
        ThreadPoolDispatcher executors = new ThreadPoolDispatcher();
        INSTANCE = executors;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        SchedulerHolder.DEFAULT.scheduler.dispatchTask(runnable, SchedulerConfig.TASK_CONTEXT, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        SchedulerHolder.DEFAULT.scheduler.dispatchTask(runnable, SchedulerConfig.TASK_CONTEXT, true);
    }

    @Override
    public final kotlinx.coroutines.CoroutineDispatcher limitedParallelism(int i) {
        FileUtils.checkParallelism(i);
        // Requests at or above the core pool size get this dispatcher back unchanged; smaller ones
        // get a limited view from the base class.
        return i >= SchedulerConfig.CORE_POOL_SIZE ? this : super.limitedParallelism(i);
    }
}
