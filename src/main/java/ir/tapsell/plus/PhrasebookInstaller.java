/*
 * Download listener for a phrasebook archive that shows progress as a percentage. On completion it
 * passes file and a FileTypeFilter to deleteFiltered, unzips phraseName into file's path, deletes
 * phraseName, stores the install directory in preferences and reports success. Failures show a
 * toast and finish the activity.
 */
package ir.tapsell.plus;

import android.widget.Toast;

import com.calrirel.picodic.phrasebook.ActivityPhrasebook;
import com.calrirel.view.PersianTextView;

import java.io.File;
import java.io.IOException;

public final class PhrasebookInstaller extends FileUtils {
    public final File file;
    public final String phraseName;
    public final ActivityPhrasebook activity;
    public final InstallCallback callback;
    public final PersianTextView progressText;

    public PhrasebookInstaller(final File file, final String phraseName, ActivityPhrasebook activity, InstallCallback callback, PersianTextView progressText) {
        this.file = file;
        this.phraseName = phraseName;
        this.activity = activity;
        this.callback = callback;
        this.progressText = progressText;
    }

    @Override
    public final void onViewChanged(com.liulishuo.filedownloader.BaseDownloadTask task, int progress, int total) {
        // Example: progress 30 of total 120 gives 0.25 and shows 25%. An exception from setText is
        // swallowed, so a failed update does not propagate.
        float progressPercentage = (float) progress / total;
        try {
            progressText.setText(String.valueOf((int) (progressPercentage * 100)) + "%");
        } catch (Exception e) {
        }
    }

    @Override
    public final void onReady(com.liulishuo.filedownloader.BaseDownloadTask task) {
        try {
            deleteFiltered(file, new FileTypeFilter(0));
            AppSetIdFeature.unzipFile(phraseName, file.getAbsolutePath());
            deletePathQuietly(phraseName);
            AppDbUtils.putPrefString(activity, "pref_phrase_installeddir", file.getAbsolutePath());
            // Reached only when every earlier step succeeded; an exception thrown by onSuccess
            // itself falls into the catch blocks below.
            callback.onSuccess();
        } catch (IOException e) {
            ErrorLogger.log("PhrasebookManager-completed", e);
            // An IOException whose message contains ENOSPC, the POSIX no-space-left-on-device
            // code, gets its own toast; every IOException is logged first.
            if (e.getMessage() != null && e.getMessage().contains("ENOSPC")) {
                ToastUtil.showToast(activity, "فضای کافی برای ذخیره فایل وجود ندارد", Toast.LENGTH_LONG);
            } else
                ToastUtil.showToast(activity, "خطا در دریافت فایل", Toast.LENGTH_LONG);

            activity.finish();
        } catch (Exception e) {
            ToastUtil.showToast(activity, "خطا در دریافت فایل", Toast.LENGTH_LONG);
            activity.finish();
        }
    }

    @Override
    public final void onError(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
        callback.onError();
    }
}
