/*
 * Runs a delayed search check on a timer thread. When the task fires, it compares the text it
 * captured with the search field's current text. Only on a match does it post the query callback
 * and then the search to the UI thread.
 */
package ir.tapsell.plus;

import java.util.TimerTask;

public final class ConnectionWrapper extends TimerTask {

    public final SearchTextWatcher owner;
    public final String expectedText;

    public ConnectionWrapper(SearchTextWatcher owner, String str) {
        this.owner = owner;
        this.expectedText = str;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        SearchTextWatcher owner1 = this.owner;
        String expectedText1 = this.expectedText;

        try {
            // A later keystroke leaves a mismatch, so a stale task does nothing: with tasks for
            // "ab" and then "abc", the field holds "abc" when both run, so only the "abc" task
            // searches.
            if (expectedText1.equals(owner1.callback.searchField.getText().toString())) {
                ConnectionCallbacks callbacks = owner1.callback;
                if (callbacks.context != null) {
                    callbacks.runOnUi(() -> {
                        callbacks.onQueryText(expectedText1);
                        callbacks.search(expectedText1);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
