/*
 * Keeps download tasks from being lost while the download service's connection is down. When the
 * status is lost, handleConnectionChanged drains the shared ConstantHolder list into activeTasks
 * and resets each task. It then messages every queue handler and calls attach on the shared pool
 * if that pool reports no connection; for any other status it only warns if tasks remain. While
 * the service is unbound, addTask parks a task in activeTasks and starts binding. Every change to
 * activeTasks synchronizes on the list itself.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.util.SparseArray;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent$ConnectStatus;

import java.util.ArrayList;

public final class DownloadServiceManager {
    /**
     * Read by handleConnectionChanged, where only the lost value takes the recovery branch.
     */
    public DownloadServiceConnectChangedEvent$ConnectStatus connectStatus;
    public final ArrayList activeTasks = new ArrayList();

    public DownloadServiceManager() {
    }

    public final void handleConnectionChanged() {
        if (this.connectStatus == DownloadServiceConnectChangedEvent$ConnectStatus.lost) {
            TaggedHolder2 queuesHolder = DownloadQueues.instance.queuesHandler();
            TaggedHolder2 taggedHolder2 = ConstantHolder.instance;
            // If the shared list is empty, nothing is recovered: the method returns without
            // touching activeTasks or the service.
            if (((ArrayList) taggedHolder2.value).size() > 0) {
                synchronized (this.activeTasks) {
                    taggedHolder2.drainTo(this.activeTasks);
                    for (DownloadTask downloadTask : (ArrayList<DownloadTask>) this.activeTasks) {
                        // Status 0 is written to every parked task, and tasks that ConstantHolder
                        // reports as not queued also have their added mark cleared.
                        downloadTask.task.status = 0;
                        if (ConstantHolder.instance.isNotQueued(downloadTask)) {
                            downloadTask.markedAdded = false;
                        }
                    }
                    // tell every queue handler to pause until the service is back
                    int i = 0;
                    while (true) {
                        SparseArray sparseArray = (SparseArray) queuesHolder.value;
                        if (i >= sparseArray.size()) {
                            break;
                        }
                        ((Handler) sparseArray.get(sparseArray.keyAt(i))).sendEmptyMessage(2);
                        i++;
                    }
                }
                // Binding is retried outside the lock. An IllegalStateException from attach is
                // logged as a warning instead of being thrown, and the tasks stay parked.
                try {
                    TaggedHolder taggedHolder = SharedPools.pool;
                    if (!((ServiceState) taggedHolder.value).isConnected()) {
                        taggedHolder.attach(Preconditions2.appContext);
                    }
                } catch (IllegalStateException unused) {
                    Settings2.warn(this, "restart service failed, you may need to restart downloading manually when the app comes back to foreground");
                }
                return;
            }
            return;
        }
        // Any status other than lost lands here, and the method only logs a warning with the
        // current count.
        TaggedHolder2 taggedHolder22 = ConstantHolder.instance;
        if (((ArrayList) taggedHolder22.value).size() > 0) {
            Settings2.warn(this, "file download service has be unbound but the size of active tasks are not empty %d ", Integer.valueOf(((ArrayList) taggedHolder22.value).size()));
        }
    }

    /**
     * Returns true when the service was unbound, in which case the task is parked while binding
     * starts. Returns false when the service is already connected, after first dropping the task
     * from activeTasks.
     */
    public final boolean addTask(DownloadTask downloadTask) {
        ArrayList arrayList;
        TaggedHolder taggedHolder = SharedPools.pool;
        if (!((ServiceState) taggedHolder.value).isConnected()) {
            arrayList = this.activeTasks;
            synchronized (arrayList) {
                // The connection is checked again under the lock; if it came up in the meantime,
                // control falls through to removeTask and the method returns false. The contains
                // check keeps a task from being parked twice.
                if (!((ServiceState) taggedHolder.value).isConnected()) {
                    taggedHolder.attach(Preconditions2.appContext);
                    if (!this.activeTasks.contains(downloadTask)) {
                        downloadTask.task.status = 0;
                        if (ConstantHolder.instance.isNotQueued(downloadTask)) {
                            downloadTask.markedAdded = false;
                        }
                        this.activeTasks.add(downloadTask);
                    }
                    return true;
                }
            }
        }
        removeTask(downloadTask);
        return false;
    }

    public final void removeTask(DownloadTask downloadTask) {
        // Skips the lock when nothing is parked; removing a task that is absent leaves the list
        // unchanged.
        if (this.activeTasks.isEmpty()) {
            return;
        }
        synchronized (this.activeTasks) {
            this.activeTasks.remove(downloadTask);
        }
    }
}
