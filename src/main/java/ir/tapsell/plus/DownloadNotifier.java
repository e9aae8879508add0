/*
 * Combines FileDownloader's notification support with the app's download callbacks. The library
 * calls create once per task to make an Item. For each event the superclass first updates that
 * Item's notification, and then the event goes to the same FileUtils methods that
 * DownloadListenerAdapter uses. Errors also go to DictionaryEntryLoader.reportFailure with the
 * application context. Item.show rebuilds the notification text from the task's status and byte
 * counts on every call.
 */
package ir.tapsell.plus;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.calrirel.picodic.ActivityHub;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;

/**
 * Shows a download in the "picodic-common" notification channel while it runs, and hands the
 * task's events to the app's download listener (FileUtils). Tag 5555 holds the title.
 */
public final class DownloadNotifier extends FileDownloadNotificationListener {
    public final Context context;
    public final FileUtils listener;

    public DownloadNotifier(Context context, FileUtils listener) {
        super(new FileDownloadNotificationHelper());
        // Only the application context is kept, so this listener holds no activity however long it
        // lives.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
        // The title is the tag stored under key 5555 on the task.
        return new Item(context, task.getId(), (String) task.getTag(5555));
    }

    @Override
    protected void started(BaseDownloadTask task) {
        // The superclass runs first, so the notification is updated before the listener reacts.
        super.started(task);
        listener.onStateChanged(task);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        super.progress(task, soFarBytes, totalBytes);
        listener.onViewChanged(task, soFarBytes, totalBytes);
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
        super.blockComplete(task);
        listener.onHidden(task);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        super.completed(task);
        listener.onReady(task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        super.error(task, e);
        listener.onError(task, e);
        // Reported after the listener has been told, with both the task and its error.
        DictionaryEntryLoader.reportFailure(context, task, e);
    }

    /**
     * The notification of one task: its title, a Persian status text and a progress bar; a tap
     * opens the app.
     */
    static final class Item extends BaseNotificationItem {
        final NotificationCompat.Builder builder;

        Item(Context context, int id, String title) {
            // The notification id is the task id, so each task gets its own notification.
            super(id, title, "");
            Intent viewIntent = new Intent(context, ActivityHub.class);
            // Every task uses request code 0 and the same intent, so all items share one
            // PendingIntent that opens ActivityHub.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, viewIntent, ServiceInitializer.getPendingIntentFlags());
            // setOnlyAlertOnce keeps the frequent progress updates from sounding or vibrating
            // again.
            builder = new NotificationCompat.Builder(context, "picodic-common")
                    .setContentTitle(title).setContentText("").setContentIntent(pendingIntent)
                    .setOnlyAlertOnce(true).setSmallIcon(android.R.drawable.stat_sys_download);
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            // A status not listed below leaves the text empty.
            String statusMessage = "";
            switch (status) {
                case FileDownloadStatus.pending:
                    statusMessage = " منتظر";
                    break;
                case FileDownloadStatus.started:
                case FileDownloadStatus.connected:
                    statusMessage = " شروع شد";
                    break;
                case FileDownloadStatus.progress:
                    // Shows the bytes downloaded and the total, each formatted by formatBytes,
                    // separated by a slash.
                    statusMessage = ServiceInitializer.formatBytes(getSofar()) + "/" + ServiceInitializer.formatBytes(getTotal());
                    break;
                case FileDownloadStatus.retry:
                    statusMessage = " تلاش مجدد";
                    break;
                case FileDownloadStatus.error:
                    statusMessage = " خطا";
                    break;
                case FileDownloadStatus.paused:
                    statusMessage = " متوقف";
                    break;
                case FileDownloadStatus.completed:
                case FileDownloadStatus.blockComplete:
                    statusMessage = " نصب";
                    break;
                case FileDownloadStatus.warn:
                    statusMessage = " هشدار";
                    break;
            }
            builder.setContentTitle(getTitle()).setContentText(statusMessage);
            // The ticker is set only when the status changed, so plain progress ticks don't
            // announce themselves.
            if (statusChanged) {
                builder.setTicker(statusMessage);
            }
            // Without a known size the bar is indeterminate.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);
            // Posted under the task id, so each call replaces that task's previous notification.
            getManager().notify(getId(), builder.build());
        }
    }
}
