/*
 * Builds one FileDownloadQueueSet from the configured fields, adds every task's download, and
 * starts them in serial or parallel order.
 */
package ir.tapsell.plus;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;

import java.util.ArrayList;

/**
 * Starts a set of queue tasks with one listener: one after another (serial) or together, each
 * retried up to autoRetryTimes, files saved in cacheDirPath, and progress reported priority times
 * per task.
 */
public final class TaskStarter {
    public final TaskTag tag;
    public int priority;
    public int autoRetryTimes;
    public boolean serial;
    public Task[] tasks;
    public String cacheDirPath;

    public TaskStarter(TaskTag tag) {
        this.tag = tag;
    }

    public void startTasks() {
        // Every task in this queue reports to the one listener held by tag.
        FileDownloadQueueSet queue = new FileDownloadQueueSet(tag.listener);
        queue.setAutoRetryTimes(autoRetryTimes);
        queue.setCallbackProgressTimes(priority);
        // A null cacheDirPath keeps each task's own path; otherwise the queue sets one directory
        // for all tasks.
        if (cacheDirPath != null) {
            queue.setDirectory(cacheDirPath);
        }
        ArrayList<BaseDownloadTask> list = new ArrayList<>();
        // A null tasks array starts an empty queue.
        if (tasks != null) {
            for (Task task : tasks) {
                list.add(task.downloadTask);
            }
        }
        if (serial) {
            queue.downloadSequentially(list);
        } else {
            queue.downloadTogether(list);
        }
        // start launches the downloads, so all settings above must come first.
        queue.start();
    }
}
