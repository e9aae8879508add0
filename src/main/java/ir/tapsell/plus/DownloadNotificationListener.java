/*
 * Relays download task events to a DialogShower and builds the progress notification for each
 * download. Progress events go through the inherited handling first and then to the handler.
 * Completion and failure first call the inherited cancelPending and then notify the handler.
 * Failures are also passed to DictionaryEntryLoader.reportFailure with the stored context.
 */
package ir.tapsell.plus;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.calrirel.picodic.ActivityHub;

public final class DownloadNotificationListener extends SparseStateHandler {
    public final Context context;
    public final DialogShower handler;

    public DownloadNotificationListener(ChipGroupAdapter handlerManager, DialogShower loadingDialog, Context context) {
        super(handlerManager);
        this.handler = loadingDialog;
        this.context = context;
    }

    @Override
    public final void onPrepare(Task task, int progress, int state) {
        super.onPrepare(task, progress, state);
        this.handler.onViewChanged(task, progress, state);
    }

    @Override
    public final NotificationBuilder getEntry(Task task) {
        ProgressNotification progress;
        DownloadTask downloaderTask = (DownloadTask) task;
        String title;
        // The task must hold a String under this tag, which becomes the notification title; any
        // other type fails the cast.
        progress = new ProgressNotification(downloaderTask.getId(), title = (String) downloaderTask.getTag(5555));
        Intent viewIntent = new Intent(Preconditions2.appContext, ActivityHub.class);
        // Tapping the notification opens ActivityHub, built from the app-wide context.
        PendingIntent pendingIntent = PendingIntent.getActivity(Preconditions2.appContext, 0, viewIntent, ServiceInitializer.getPendingIntentFlags());
        progress.builder = new NotificationCompat.Builder(Preconditions2.appContext, "picodic-common");
        // setOnlyAlertOnce keeps repeated progress updates from alerting again; the content text
        // starts empty.
        progress.builder.setContentTitle(title).setContentText("").setContentIntent(pendingIntent).setOnlyAlertOnce(true).setSmallIcon(17301633);
        return progress;
    }

    @Override
    public final void onHidden(Task task) {
        this.handler.onHidden(task);
    }

    @Override
    public final void onComplete(Task task) {
        cancelPending(task);
        this.handler.onReady(task);
    }

    @Override
    public final void onFailure(Task task, Throwable th) {
        cancelPending(task);
        this.handler.onError(task, th);
        DictionaryEntryLoader.reportFailure(this.context, task, th);
    }
}
