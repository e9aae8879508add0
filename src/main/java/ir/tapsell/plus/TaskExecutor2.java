/*
 * Runs each runnable where kind says: kind 0 posts it to a Handler on the main looper, and any
 * other kind passes it to the executor given to the constructor.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executor chosen by kind: 0 runs tasks on the main thread, 1 hands them to the given executor.
 */
public final class TaskExecutor2 implements Executor {
    /**
     * The one-argument constructor stores a Handler, so it pairs with kind 0; execute casts target
     * by kind.
     */
    public final int kind;
    /**
     * Holds either a Handler or an Executor.
     */
    public final Object target;

    public TaskExecutor2(int kind) {
        this.kind = kind;
        this.target = new Handler(Looper.getMainLooper());
    }

    public TaskExecutor2(int kind, Executor executor) {
        this.kind = kind;
        this.target = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((Handler) this.target).post(runnable);
                return;
            default:
                ((Executor) this.target).execute(runnable);
        }
    }
}
