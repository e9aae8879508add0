package ir.tapsell.plus;

import android.widget.Toast;

import com.calrirel.picodic.ActivityDownloadDictionaryExtraData;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.R;
import com.liulishuo.filedownloader.BaseDownloadTask;

import java.io.File;
import java.util.Locale;

/**
 * Follows the queue of extra-data files (images, sounds) of ActivityDownloadDictionaryExtraData.
 * Each finished file is unpacked into its folder and a marker file (its base name + ".txt") is
 * written there, which is how the screen tells installed packs apart. After the last file the
 * screen goes back to its normal mode.
 */
public final class ExtraDataQueueListener extends FileUtils {
    public final ActivityDownloadDictionaryExtraData activity;

    public ExtraDataQueueListener(ActivityDownloadDictionaryExtraData activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(BaseDownloadTask task) {
        String title = (String) task.getTag(5555);
        int index = (Integer) task.getTag(6666);
        try {
            activity.prgDownload.setIndeterminate(false);
            activity.prgDownload.setProgress(0);
            if (activity.getTotalDownloadFiles() == 1) {
                activity.txtDownloadTitle.setText(String.format(Locale.ENGLISH, "%s %s", activity.getString(R.string.download), title));
            } else {
                // The index is zero-based, so it is shown as index plus one of the total.
                activity.txtDownloadTitle.setText(String.format(Locale.ENGLISH, "%s %s (%d از %d)",
                        activity.getString(R.string.download), title, index + 1, activity.getTotalDownloadFiles()));
            }
        } catch (Throwable e) {
            ErrorLogger.logException("ADD-started", e);
        }
    }

    @Override
    public void onViewChanged(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        int progress = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
        try {
            activity.txtProgress.setText(progress + "%");
            activity.txtProgressBytes.setText(ServiceInitializer.formatBytes(soFarBytes) + "/" + ServiceInitializer.formatBytes(totalBytes));
            activity.prgDownload.setProgress(progress);
        } catch (Throwable e) {
            ErrorLogger.logException("ADD-progress", e);
        }
    }

    /**
     * On the download thread: unpack, remove the archive, write the marker.
     */
    @Override
    public void onHidden(BaseDownloadTask task) {
        String archive = task.getTargetFilePath();
        String folder = new File(archive).getParent();
        try {
            AppSetIdFeature.unzipFile(archive, folder);
            FileUtils.deletePathQuietly(archive);
            FileUtils.writeStringToFile(FileUtils.joinPath(folder, FileUtils.getBaseName(task.getUrl()) + ".txt"), "1");
        } catch (Throwable e) {
            ErrorLogger.logError("ADD-completed", archive, e);
            task.setTag(54321, Boolean.TRUE);
        }
    }

    @Override
    public void onReady(BaseDownloadTask task) {
        if (task.getTag(54321) != null) {
            ToastUtil.showToast(activity, " نصب فایل با خطا مواجه شده است", Toast.LENGTH_LONG);
        }
        finishOne(task);
    }

    @Override
    public void onError(BaseDownloadTask task, Throwable error) {
        ToastUtil.showToast(activity, " نصب فایل با خطا مواجه شده است", Toast.LENGTH_LONG);
        finishOne(task);
    }

    /**
     * Counts a finished (or failed) file; after the last one the screen returns to normal mode.
     */
    private void finishOne(BaseDownloadTask task) {
        activity.setCurrentDownloaded(activity.getCurrentDownloaded() + 1);
        if (activity.getCurrentDownloaded() >= activity.getTotalDownloadFiles()) {
            activity.setNormalMode();
            ToastUtil.showToast(PicodicApp.instance, "بسته با موفقیت نصب شد!", Toast.LENGTH_SHORT);
            activity.reloadData();
        }
    }
}
