/*
 * Connects a download queue to one FileUtils callback through a listener adapter built for it.
 */
package ir.tapsell.plus;

import android.content.Context;

/**
 * The listener side of a download queue: FileDownloader's callbacks for every task of the queue
 * go to one FileUtils download listener.
 */
public final class TaskTag {
    public final FileUtils callback;
    public final Context context;
    public final int kind;
    public final DownloadListenerAdapter listener;

    public TaskTag(FileUtils callback, Context context, int kind) {
        this.callback = callback;
        this.context = context;
        this.kind = kind;
        // The adapter is built once here, so every queue started with this tag shares the same
        // listener.
        this.listener = new DownloadListenerAdapter(callback);
    }
}
