/*
 * Forwards FileDownloader callbacks one to one to a FileUtils listener under other names: started
 * goes to onStateChanged, progress to onViewChanged, blockComplete to onHidden, completed to
 * onReady and error to onError. Pending, paused and warn are dropped, so the listener never hears
 * of them.
 */
package ir.tapsell.plus;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Hands FileDownloader's events to the app's download listener (FileUtils): started, progress,
 * file written (onHidden, on the download thread), completed (onReady) and error.
 */
public final class DownloadListenerAdapter extends FileDownloadListener {
    public final FileUtils listener;

    public DownloadListenerAdapter(FileUtils listener) {
        this.listener = listener;
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void started(BaseDownloadTask task) {
        listener.onStateChanged(task);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        listener.onViewChanged(task, soFarBytes, totalBytes);
    }

    /**
     * FileDownloader calls blockComplete on its download thread before completed, so onHidden runs
     * off the main thread while the finished file is in place.
     */
    @Override
    protected void blockComplete(BaseDownloadTask task) {
        listener.onHidden(task);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        listener.onReady(task);
    }

    /**
     * Pauses are not forwarded, so for a paused task the listener's last call is its last
     * progress.
     */
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        listener.onError(task, e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
