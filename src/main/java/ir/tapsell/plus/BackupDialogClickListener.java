/*
 * Serves as the click listener for two confirm dialogs about a backup record. The kind fixed at
 * construction picks which static handler of the fragment gets the fragment, the record, the
 * dialog and the clicked button index.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import com.calrirel.picodic.user.FragmentBackupServer;
import com.calrirel.picodic.user.backup.BackupRecord;

public final class BackupDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentBackupServer server;
    public final BackupRecord record;

    public BackupDialogClickListener(FragmentBackupServer fragmentBackupServer, BackupRecord backupRecord, int i) {
        this.kind = i;
        this.server = fragmentBackupServer;
        this.record = backupRecord;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 goes to the history download. Every other value, not only 1, goes to the Leitner
        // download.
        switch (this.kind) {
            case 0:
                FragmentBackupServer.onHistoryDownloadConfirmed(this.server, this.record, dialogInterface, i);
                return;
            default:
                FragmentBackupServer.onLeitnerDownloadConfirmed(this.server, this.record, dialogInterface, i);
                return;
        }
    }
}
