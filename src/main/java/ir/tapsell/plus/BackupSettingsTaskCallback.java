/*
 * Handles the result of downloading a backup settings file for FragmentBackupServer. On error it
 * only ends the progress display. On success it parses the file as JSON into AppSettings, hides
 * the error card, shows the first backup record, ends progress and calls showTutorial(false);
 * showLoading goes to progressDone unchanged on both paths.
 */
package ir.tapsell.plus;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.calrirel.picodic.user.FragmentBackupServer;
import com.calrirel.picodic.user.backup.AppSettings;
import com.calrirel.picodic.user.backup.BackupRecord;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.util.List;

public final class BackupSettingsTaskCallback extends FileUtils {
    public final FragmentBackupServer fragment;
    public final boolean showLoading;
    public final List records;

    public BackupSettingsTaskCallback(FragmentBackupServer fragment, boolean showLoading, List records) {
        this.fragment = fragment;
        this.showLoading = showLoading;
        this.records = records;
    }

    @Override
    public final void onError(BaseDownloadTask task, Throwable e) {
        Checks.checkParameterNotNull(task, "task");
        Checks.checkParameterNotNull(e, "e");
        this.fragment.progressDone(this.showLoading);
    }

    @Override
    public final void onReady(BaseDownloadTask task) {
        Checks.checkParameterNotNull(task, "task");
        String path = task.getPath();
        FragmentBackupServer fragment = this.fragment;
        // The whole file at the task's path is read into one string and parsed, and the result is
        // stored on the fragment before fillData runs.
        fragment.currentSettings = JSON.parseObject(FileUtils.readFileToString(new File(path)), AppSettings.class);
        View cardError = fragment.cardError;
        if (cardError == null) {
            Checks.throwUninitialized("cardError");
            throw null;
        }

        // 8 is View.GONE, so the error card leaves the layout once settings load.
        cardError.setVisibility(8);
        List records = this.records;
        Checks.checkNotNull(records);
        // records must be non-null and non-empty; an empty list throws IndexOutOfBoundsException
        // here.
        fragment.fillData((BackupRecord) records.get(0));
        fragment.progressDone(this.showLoading);
        fragment.showTutorial(false);
    }
}
