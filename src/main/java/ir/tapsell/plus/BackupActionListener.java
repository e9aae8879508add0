/*
 * Click listener that recovers one part of a backup record from the backup fragment. The action
 * code is fixed at construction and picks which static recovery handler of the fragment receives
 * the fragment, the record and the clicked view.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.user.FragmentBackupServer;
import com.calrirel.picodic.user.backup.BackupRecord;

public final class BackupActionListener implements View.OnClickListener {
    /**
     * Selects the handler: 0 recovers Leitner data, 1 recovers history, and any other value
     * recovers books.
     */
    public final int action;
    public final FragmentBackupServer server;
    public final BackupRecord record;

    public BackupActionListener(FragmentBackupServer fragmentBackupServer, BackupRecord backupRecord, int action) {
        this.action = action;
        this.server = fragmentBackupServer;
        this.record = backupRecord;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly, so an unexpected code such as 7 falls through to
        // the books recovery instead of being ignored.
        switch (this.action) {
            case 0:
                FragmentBackupServer.onRecoverLeitnerClick(this.server, this.record, view);
                return;
            case 1:
                FragmentBackupServer.onRecoverHistoryClick(this.server, this.record, view);
                return;
            default:
                FragmentBackupServer.onRecoverBooksClick(this.server, this.record, view);
                return;
        }
    }
}
