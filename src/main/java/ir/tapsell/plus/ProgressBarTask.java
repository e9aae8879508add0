/*
 * Runnable that, when run, calls one of four static ContentLoadingProgressBar methods on the
 * stored bar, chosen by the action index fixed at construction.
 */
package ir.tapsell.plus;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarTask implements Runnable {
    public final int action;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarTask(ContentLoadingProgressBar progressBar, int index) {
        this.action = index;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        // Indices 0, 1 and 2 call d, c and a; any other index, including a negative one, calls b.
        switch (this.action) {
            case 0:
                ContentLoadingProgressBar.d(this.progressBar);
                return;
            case 1:
                ContentLoadingProgressBar.c(this.progressBar);
                return;
            case 2:
                ContentLoadingProgressBar.a(this.progressBar);
                return;
            default:
                ContentLoadingProgressBar.b(this.progressBar);
                return;
        }
    }
}
