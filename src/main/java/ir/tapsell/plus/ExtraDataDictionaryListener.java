package ir.tapsell.plus;

import android.content.Intent;

import com.calrirel.picodic.ActivityDownloadDictionaryExtraData;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.R;
import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Shows the download of the dictionary itself on ActivityDownloadDictionaryExtraData. Only events
 * of this screen's dictionary (the task's tag) are shown.
 */
public final class ExtraDataDictionaryListener extends DownloadListener {
    public final Dictionary dictionary;
    public final ActivityDownloadDictionaryExtraData activity;

    public ExtraDataDictionaryListener(Dictionary dictionary, ActivityDownloadDictionaryExtraData activity) {
        this.dictionary = dictionary;
        this.activity = activity;
    }

    private boolean isMine(BaseDownloadTask task) {
        return Integer.valueOf(dictionary.getId()).equals(task.getTag());
    }

    @Override
    public void onQueued(BaseDownloadTask task) {
        if (isMine(task)) {
            activity.prgDownload.setIndeterminate(true);
            activity.txtDownloadTitle.setText("نصب دیکشنری...");
        }
    }

    @Override
    public void onStarted(BaseDownloadTask task) {
        if (isMine(task)) {
            activity.prgDownload.setIndeterminate(false);
            activity.prgDownload.setProgress(0);
            activity.txtDownloadTitle.setText(activity.getString(R.string.download_dictionary));
        }
    }

    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        if (isMine(task)) {
            int percent = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
            try {
                activity.txtProgress.setText(percent + "%");
                activity.txtProgressBytes.setText(ServiceInitializer.formatBytes(soFarBytes) + "/" + ServiceInitializer.formatBytes(totalBytes));
                activity.prgDownload.setProgress(percent);
            } catch (Throwable e) {
                ErrorLogger.logException("ADD-progress", e);
            }
        }
    }

    @Override
    public void onCompleted(BaseDownloadTask task) {
        if (isMine(task)) {
            ToastUtil.showShortToast(activity, R.string.dicInstalled);
            activity.sendBroadcast(new Intent("com.calrirel.picodic.action.Dictionary_Installed"));
            activity.setNormalMode();
            activity.reloadData();
        }
    }
}
