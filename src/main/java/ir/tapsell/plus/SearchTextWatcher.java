/*
 * Debounces text input: each change cancels the pending ConnectionWrapper, reports the new text to
 * callback at once, and schedules a fresh wrapper on callback.timer to run after 500 ms. An
 * IllegalStateException from scheduling is ignored.
 */
package ir.tapsell.plus;

import android.text.Editable;

import com.google.android.material.internal.TextWatcherAdapter;

public final class SearchTextWatcher extends TextWatcherAdapter {

    public final ConnectionCallbacks callback;
    public ConnectionWrapper pendingTask;

    public SearchTextWatcher(ConnectionCallbacks callback) {
        this.callback = callback;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (pendingTask != null) {
            pendingTask.cancel();
        }

        final String text = s.toString();
        callback.onTextChanged(text);
        pendingTask = new ConnectionWrapper(this, text);

        try {
            callback.timer.schedule(pendingTask, 500);
        } catch (IllegalStateException ignore) {
        }
    }
}
