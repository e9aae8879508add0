/*
 * Wraps FileDownloadQueueSet and keeps its listener, so stop can pause all of this queue's tasks
 * through FileDownloader using that listener alone.
 */
package ir.tapsell.plus;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * A started queue of downloads (DictionaryEntryLoader.startDownloadQueue). All its tasks share
 * one listener, which is how FileDownloader finds them again to stop the queue.
 */
public final class DownloadQueue extends FileDownloadQueueSet {
    public final FileDownloadListener listener;

    public DownloadQueue(FileDownloadListener listener) {
        super(listener);
        this.listener = listener;
    }

    /**
     * Pauses every task of this queue, running or waiting.
     */
    public void stop() {
        // Pausing by listener reaches every task that uses this listener object, so another queue
        // built with the same listener is paused too.
        FileDownloader.getImpl().pause(listener);
    }
}
