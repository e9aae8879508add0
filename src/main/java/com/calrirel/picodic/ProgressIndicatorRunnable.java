/*
 * Shows or hides the word-meaning screen's progress indicator when run. WordMeanListener hands it
 * to runOnUiThread so the view is touched on the UI thread.
 */
package com.calrirel.picodic;

public final class ProgressIndicatorRunnable
        implements Runnable {
    public final int mode;
    public final WordMeanListener owner;

    public ProgressIndicatorRunnable(WordMeanListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Mode 0 hides the indicator, and any other value, such as 1, shows it.
        switch (mode) {
            case 0:
                owner.activity.progress_indicator.hide();
                break;
            default:
                owner.activity.progress_indicator.show();
                break;
        }
    }

}
