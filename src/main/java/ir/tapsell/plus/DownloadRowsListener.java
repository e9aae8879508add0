/*
 * Maps download events onto the download adapter of ActivityDownloadDictionary3, keyed by the
 * dictionary id in each task's tag. Start and progress update the row's bar, while a pause or a
 * failure resets the row. Completion removes the row and then hands the task to the adapter.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.ActivityDownloadDictionary3;
import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Shows the dictionary downloads in the downloads tab of ActivityDownloadDictionary3: progress on
 * the dictionary's row, the install button again when a download stops or fails, and on
 * completion the row goes and the screen is told.
 */
public final class DownloadRowsListener extends DownloadListener {
    public final ActivityDownloadDictionary3 activity;

    public DownloadRowsListener(ActivityDownloadDictionary3 activity) {
        this.activity = activity;
    }

    private static int dictionaryId(BaseDownloadTask task) {
        // The tag must be an Integer; a missing tag or one of another type throws on the cast or
        // the unboxing.
        return (Integer) task.getTag();
    }

    @Override
    public void onStarted(BaseDownloadTask task) {
        // A start shows 0 of the task's small-file total.
        activity.downloadAdapter.setProgress(dictionaryId(task), 0, task.getSmallFileTotalBytes());
    }

    @Override
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        activity.downloadAdapter.setProgress(dictionaryId(task), soFarBytes, totalBytes);
    }

    @Override
    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        activity.downloadAdapter.setStopped(dictionaryId(task));
    }

    @Override
    public void onFailed(BaseDownloadTask task, Throwable e) {
        activity.downloadAdapter.setStopped(dictionaryId(task));
        // Every failure shows the same server-error message, whatever e is.
        ToastUtil.showLongToast(activity, com.calrirel.picodic.R.string.server_respose_error);
    }

    @Override
    public void onCompleted(BaseDownloadTask task) {
        // The row is removed before onDownloadCompleted runs, so that call sees the list without
        // it.
        activity.downloadAdapter.removeDictionary(dictionaryId(task));
        activity.downloadAdapter.onDownloadCompleted(task);
    }
}
