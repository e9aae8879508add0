/*
 * Adapts one FragmentBackupServer to three callback interfaces. A swipe-to-refresh gesture calls
 * refreshBackupList, onAction calls onTutorialDismissed, and restoreBackup casts its two untyped
 * arguments and passes them to onBackupUploaded, each call passing the stored fragment as the
 * first argument.
 */
package ir.tapsell.plus;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrirel.picodic.user.FragmentBackupServer;
import com.calrirel.picodic.user.backup.AppSettings;
import com.calrirel.picodic.user.backup.BackupRecord;

import java.io.Serializable;

public final class BackupServerListener implements SwipeRefreshLayout.OnRefreshListener, ActionCallback2, FlipListener {
    public final FragmentBackupServer server;

    public BackupServerListener(FragmentBackupServer server) {
        this.server = server;
    }

    public void onRefresh() {
        FragmentBackupServer.refreshBackupList(this.server);
    }

    @Override
    public void onAction() {
        FragmentBackupServer.onTutorialDismissed(server);
    }

    @Override
    public void restoreBackup(Object settings, Serializable record) {
        // A wrong type throws ClassCastException here, while null passes both casts unchanged and
        // reaches onBackupUploaded.
        AppSettings s = (AppSettings) settings;
        BackupRecord r = (BackupRecord) record;
        FragmentBackupServer.onBackupUploaded(server, s, r);
    }
}
