/*
 * Updates the dictionary download screen from FileDownloader task callbacks for one dictionary.
 * Progress, start and completion act only when the task's tag equals this dictionary's id, so
 * events for other tasks are ignored. Queued and completed states are posted to the activity's UI
 * handler as DownloadActivityTask codes 3 and 2. Progress and start write the activity's views
 * directly and log any failure instead of throwing it. Pause, resume and failure are ignored.
 */
package ir.tapsell.plus;

import android.content.Intent;

import com.calrirel.picodic.ActivityDownloadDictionaryExtraData;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.R;
import com.liulishuo.filedownloader.BaseDownloadTask;

public final class DictionaryDownloadListener extends DownloadListener {
    public final Dictionary dictionary;
    public final ActivityDownloadDictionaryExtraData activity;

    public DictionaryDownloadListener(Dictionary dictionary, ActivityDownloadDictionaryExtraData activity) {
        this.dictionary = dictionary;
        this.activity = activity;
    }

    @Override
    public void onQueued(BaseDownloadTask task) {
        // Queued posts state 3 without checking the task's tag.
        activity.uiHandler.post(new DownloadActivityTask(this.activity, 3));
    }

    @Override
    public void onProgress(BaseDownloadTask task, int i, int i2) {
        if (task != null) {
            // A null tag is skipped before it is compared with the dictionary id.
            if (((Integer) task.getTag()) != null && ((Integer) task.getTag()) == dictionary.getId()) {
                // Float division gives a percentage instead of an integer result truncated to 0:
                // 512 of 2048 bytes gives 0.25 * 100 = 25. If i2 is 0, the int cast turns an
                // infinite result into Integer.MAX_VALUE and NaN into 0.
                int i3 = (int) ((float) i / i2 * 100);
                try {
                    activity.txtProgress.setText(i3 + "%");
                    activity.txtProgressBytes.setText(ServiceInitializer.formatBytes(i) + "/" + ServiceInitializer.formatBytes(i2));
                    activity.prgDownload.setProgress(i3);
                } catch (Throwable th) {
                    ErrorLogger.log("ADD-progress", th);
                }
            }
        }
    }

    @Override
    public void onPaused(BaseDownloadTask task, int i, int i2) {
    }

    @Override
    public void onResumed(BaseDownloadTask task, int i, int i2) {
    }

    @Override
    public void onFailed(BaseDownloadTask task, Throwable th) {
    }

    @Override
    public void onCompleted(BaseDownloadTask task) {
        if (task != null) {
            if (((Integer) task.getTag()) != null && ((Integer) task.getTag()) == dictionary.getId()) {
                ToastUtil.showShortToast(activity, R.string.dicInstalled);
                activity.sendBroadcast(new Intent("com.calrirel.picodic.action.Dictionary_Installed"));
                // Clears the cached dictionary list so the next lookup does not return the list
                // from before the install. The completed state is then posted and the activity
                // reloads.
                DictionaryDao.listCache.clear();
                activity.uiHandler.post(new DownloadActivityTask(this.activity, 2));
                activity.reloadData();
            }
        }
    }

    @Override
    public void onStarted(BaseDownloadTask task) {
        if (task != null) {
            if (((Integer) task.getTag()) != null && ((Integer) task.getTag()) == dictionary.getId()) {
                try {
                    // Switches the bar from indeterminate to a determinate 0, so the percentages
                    // that onProgress sets appear from the start.
                    activity.prgDownload.setIndeterminate(false);
                    activity.prgDownload.setProgress(0);
                    activity.txtDownloadTitle.setText(activity.getString(R.string.download_dictionary));
                } catch (Throwable th) {
                    th.printStackTrace();
                    ErrorLogger.log("ADD-started", th);
                }
            }
        }
    }
}
