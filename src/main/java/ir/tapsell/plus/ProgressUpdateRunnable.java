/*
 * Applies one progress sample of a restore download to the fragment's progress indicator, as a
 * percentage of total.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.user.FragmentBackupServer;
import com.google.android.material.progressindicator.BaseProgressIndicator;

/**
 * Shows the byte progress of a book download of a server restore on the fragment's prgDownload.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final int soFar;
    public final int total;
    public final FragmentBackupServer fragment;

    public ProgressUpdateRunnable(int soFar, int total, FragmentBackupServer fragment) {
        this.soFar = soFar;
        this.total = total;
        this.fragment = fragment;
    }

    /**
     * The product is computed as a long, so large byte counts do not overflow before the division;
     * for example, 30,000,000 of 60,000,000 gives 50, where an int product would have overflowed.
     */
    @Override
    public void run() {
        // An unknown total (0 or less) leaves the bar as it is.
        if (total > 0 && fragment.prgDownload != null) {
            ((BaseProgressIndicator) fragment.prgDownload).setProgress((int) (soFar * 100L / total));
        }
    }
}
