/*
 * Executor that posts every runnable to a Handler on the main looper, so tasks run later on the UI
 * thread in the order they were posted.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
