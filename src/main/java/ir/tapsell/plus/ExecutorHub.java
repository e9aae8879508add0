/*
 * Runs analytics work on one background thread behind a lazily created, process-wide instance. The
 * constructor builds the executor, queues an InitTask before anything else, and then registers
 * activity lifecycle callbacks. Because the pool has a single thread fed by a FIFO queue, tasks
 * submitted later run after that init task, in submission order. reportException feeds the same
 * queue.
 */
package ir.tapsell.plus;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHub {

    public static volatile ExecutorHub instance;

    public volatile ServiceProxy appHelper;

    public final ExecutorService executor;
    public boolean reported;

    public int counter;
    public final TaggedHolder2 dispatcher;

    public ExecutorHub(Context context, Bundle creationData) {
        NamedThreadFactory2 tf = new NamedThreadFactory2(3);
        // With one core and one maximum thread over an unbounded queue, tasks run one at a time.
        // Core-thread timeout lets the thread exit after 60 idle seconds.
        ThreadPoolExecutor tpe = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), tf);
        tpe.allowCoreThreadTimeOut(true);
        // Wrapping hides the ThreadPoolExecutor, so callers cannot reconfigure it.
        executor = Executors.unconfigurableExecutorService(tpe);
        dispatcher = new TaggedHolder2(4, this);
        new ArrayList();
        try {
            // An IllegalStateException from initialization is swallowed, so construction still
            // goes on to queue the init task.
            ServiceInitializer.initialize(context, ContextUtils.lookup(context));
        } catch (IllegalStateException ise) {
        }
        submit(new InitTask(this, context, creationData, 0));
        Application app = (Application) context.getApplicationContext();
        if (app == null) return;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(1, this));
    }

    public static ExecutorHub getInstance(Context context, Bundle creationData) {
        Preconditions2.checkNotNull(context);
        // Double-checked locking: the volatile field lets other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (ExecutorHub.class) {
                if (instance == null) {
                    instance = new ExecutorHub(context, creationData);
                }
            }
        }
        return instance;
    }

    public final void reportException(Exception exception, boolean isFatal, boolean checkTermination) {
        // Once any fatal exception is passed, reported stays true, and later non-fatal calls never
        // clear it.
        this.reported |= isFatal;
        // Only a non-fatal exception with checkTermination set is queued. For example, (e, false,
        // true) submits an ExceptionReportTask, while (e, true, true) only sets reported.
        if (isFatal == false) {
            if (checkTermination == true)
                submit(new ExceptionReportTask(this, exception));
        }
    }

    public final void submit(AnalyticsSession helper) {
        executor.execute(helper);
    }
}
