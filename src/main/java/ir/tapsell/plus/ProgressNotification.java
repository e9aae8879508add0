/*
 * Rebuilds and reposts a progress notification on each updateProgress call, under this instance's
 * notificationId, so every post replaces the previous one. The content text is a short Persian
 * status label chosen by state. For state 3 it is instead the formatted progress and max sizes
 * joined by a slash. builder must be assigned before the first call, since it is not created here.
 */
package ir.tapsell.plus;

import android.app.Notification;
import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

public final class ProgressNotification extends BaseNotification {
    public NotificationCompat.Builder builder;

    public ProgressNotification(int i, String str) {
        super(i, str);
    }

    @Override
    public final void updateProgress(boolean updateTicker, int state, boolean sendableByPos) {

        // States with no case, such as 0 or 2, leave the content text empty.
        String statusMessage = "";

        switch (state) {
            case 1: {
                statusMessage = " منتظر";
                break;
            }
            case 4: {
                statusMessage = " نصب";
                break;
            }
            case 5: {
                statusMessage = " تلاش مجدد";
                break;
            }
            case 6: {
                statusMessage = " شروع شد";
                break;
            }
            case 3: {
                // State 3 shows both progress and max through ServiceInitializer.formatSize, as
                // downloaded/total.
                String downloadedStr = ServiceInitializer.formatSize(this.progress);
                String totalStr = ServiceInitializer.formatSize(this.max);
                statusMessage = downloadedStr + "/" + totalStr;
                break;
            }
            case (-1): {
                statusMessage = " خطا";
                break;
            }
            case (-2): {
                statusMessage = " متوقف";
                break;
            }
            case (-3): {
                statusMessage = " نصب";
                break;
            }
            case (-4): {
                statusMessage = " هشدار";
                break;
            }
        }

        NotificationCompat.Builder notificationBuilder = builder
                .setContentTitle(this.title)
                .setContentText(statusMessage);

        // The ticker is only set when updateTicker is true, so routine refreshes do not repeat it.
        if (updateTicker) {
            notificationBuilder.setTicker(statusMessage);
        }

        // When sendableByPos is false the bar is indeterminate; otherwise it shows progress out of
        // max.
        notificationBuilder.setProgress(this.max, this.progress, !sendableByPos);
        NotificationManager manager = getNotificationManager();
        Notification buildNotification = notificationBuilder.build();
        manager.notify(notificationId, buildNotification);
    }
}
