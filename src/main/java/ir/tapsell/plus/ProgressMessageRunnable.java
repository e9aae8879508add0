/*
 * Posts one status line to a FragmentBackupServer; if txtPrgMessage is null when the runnable
 * runs, the message is dropped.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.user.FragmentBackupServer;

/**
 * Writes the running step of a server restore (e.g. which book is downloading) into the
 * fragment's txtPrgMessage.
 */
public final class ProgressMessageRunnable implements Runnable {
    public final FragmentBackupServer fragment;
    public final String message;

    public ProgressMessageRunnable(FragmentBackupServer fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void run() {
        if (fragment.txtPrgMessage != null) {
            fragment.txtPrgMessage.setText(message);
        }
    }
}
