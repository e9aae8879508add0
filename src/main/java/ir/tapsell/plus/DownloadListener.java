/*
 * Lists the download events that a screen may react to. Each hook receives the FileDownloader
 * task, so a subclass can read the dictionary id from its tag.
 */
package ir.tapsell.plus;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Events of the dictionary downloads that DictionaryDownloads runs. The screen showing them sets
 * itself as DictionaryDownloads.listener; each task's tag is the dictionary id. Every hook does
 * nothing unless overridden.
 */
public abstract class DownloadListener {

    /**
     * The file is downloaded and is being installed.
     */
    public void onQueued(BaseDownloadTask task) {
    }

    public void onStarted(BaseDownloadTask task) {
    }

    /**
     * The byte counts are int values, as FileDownloader's small-file callbacks give them.
     */
    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void onResumed(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * e is the cause of the failure; the task's tag still identifies the dictionary.
     */
    public void onFailed(BaseDownloadTask task, Throwable e) {
    }

    public void onCompleted(BaseDownloadTask task) {
    }
}
