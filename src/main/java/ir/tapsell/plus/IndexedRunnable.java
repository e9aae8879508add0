/*
 * Runnable that dispatches on kind to one UI step on its target; kind 2 is the only step, and
 * every other kind returns without doing anything.
 */
package ir.tapsell.plus;

/**
 * A UI step of the search-as-you-type flow, picked by kind. Kind 2: before a new search (and when
 * the query is cleared) the old rows are removed and the progress indicator is hidden.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ConnectionCallbacks callbacks = (ConnectionCallbacks) target;
                // The adapter may be null, so clearing is skipped then, but the progress indicator
                // is hidden either way.
                if (callbacks.adapter != null) {
                    callbacks.adapter.clear();
                }
                callbacks.hideProgress();
                return;
            default:
                return;
        }
    }
}
