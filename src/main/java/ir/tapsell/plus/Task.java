/*
 * Wraps one FileDownloader task so TaskFactory can build it and TaskStarter can put it in a queue.
 */
package ir.tapsell.plus;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * One file download of a queue (a FileDownloader task).
 */
public final class Task {
    public final BaseDownloadTask downloadTask;

    public Task(BaseDownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }
}
