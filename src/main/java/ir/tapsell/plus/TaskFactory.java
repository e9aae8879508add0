/*
 * Creates a FileDownloader task for a URL, sets its path when one is given, and attaches the queue
 * index and title as tags before wrapping the task for a queue.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Builds queue tasks. Each task carries its index in the queue (tag 6666) and its title (tag
 * 5555), which the listeners read back; an empty path leaves the folder to the queue.
 */
public final class TaskFactory {
    private TaskFactory() {
    }

    public static Task createTask(Context context, String url, String path, String title, boolean pathAsDirectory, int index) {
        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        // A null or empty path sets no path, so the queue directory or FileDownloader's default is
        // used.
        if (!TextUtils.isEmpty(path)) {
            task.setPath(path, pathAsDirectory);
        }
        // Listeners read the tags back by these keys, so the keys must match there.
        task.setTag(6666, index);
        task.setTag(5555, title);
        return new Task(task);
    }
}
