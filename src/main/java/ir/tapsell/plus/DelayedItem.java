/*
 * Immutable descriptor of a keyed callable with a cancel flag and a timeout in milliseconds, plus
 * a completion source created per item.
 */
package ir.tapsell.plus;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

public final class DelayedItem {

    public final String key;
    public final Callable task;
    public final boolean cancelable;
    public final long timeoutMillis;

    /**
     * Each instance owns a fresh completion source, so items never share completion state.
     */
    public final TaskCompletionSource lock = new TaskCompletionSource();

    public DelayedItem(long timeoutMillis, String str, Callable callable, boolean cancelable) {
        this.key = str;
        this.task = callable;
        this.cancelable = cancelable;
        this.timeoutMillis = timeoutMillis;
    }
}
