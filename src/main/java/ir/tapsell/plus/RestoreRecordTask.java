/*
 * Download callbacks for restoring a backup. When the download is ready, the database is restored
 * from the downloaded file's path and backupPath, settings are restored into the given
 * AppSettings, the dialog is dismissed and a short toast is shown. On error, the dialog is only
 * dismissed.
 */
package ir.tapsell.plus;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.R;
import com.calrirel.picodic.user.backup.AppSettings;
import com.calrirel.picodic.user.backup.BackupFileHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;

public final class RestoreRecordTask extends FileUtils {
    public final Context context;
    public final String backupPath;
    public final AppSettings settings;
    public final AlertDialog dialog;

    public RestoreRecordTask(Context context, String backupPath, AppSettings settings, AlertDialog dialog) {
        this.context = context;
        this.backupPath = backupPath;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onReady(BaseDownloadTask task) {
        String backupPath = this.backupPath;
        Context context = this.context;

        Preconditions2.checkParameterNotNull(task, "task");
        try {
            // The steps run in order inside one try: if the database restore throws, settings are
            // not restored, the dialog stays open, and the failure is only logged and printed.
            BackupFileHelper.restoreDB(context, task.getPath(), backupPath);
            BackupFileHelper.restoreSettings(context, backupPath, settings);
            OcrHost.dismissDialog(dialog);
            ToastUtil.showShortToast(context, R.string.restore_done);
        } catch (Throwable e) {
            ErrorLogger.log("BU-doRestoreRecord-completed", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable e) {
        Preconditions2.checkParameterNotNull(task, "task");
        Preconditions2.checkParameterNotNull(e, "e");
        OcrHost.dismissDialog(dialog);
    }

}
