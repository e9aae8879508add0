/*
 * Updates a download notification. A status code is turned into a short Persian label, and the
 * title, the label and a progress bar built from the inherited total and downloaded fields are
 * written to builder. The result is then reposted under notificationId. builder must be set before
 * updateProgress is called.
 */
package ir.tapsell.plus;

import androidx.core.app.NotificationCompat;

public final class ProgressNotification2 extends BaseNotification {
     public NotificationCompat.Builder builder;

    @Override
    public final void updateProgress(boolean showTicker, int progress, boolean indeterminate) {

        String str;
        // progress is a status code, not a percentage. -2 means stopped, -1 error, -4 warning, 1
        // waiting, 5 retry and 6 started. 3 shows downloaded/total as formatted byte sizes, and an
        // unknown code leaves the text empty.
        switch (progress) {
            case -2:
                str = " متوقف";
                break;
            case -1:
                str = " خطا";
                break;
            case 1:
                str = " منتظر";
                break;
            case 3:
                str = ServiceInitializer.formatBytes(downloaded) + '/' + ServiceInitializer.formatBytes(total);
                break;
            case 5:
                str = " تلاش مجدد";
                break;
            case 6:
                str = " شروع شد";
                break;
            case -4:
                str = " هشدار";
                break;
            case -3:
            // Codes -3 and 4 share the install label.
            case 4:
                str = " نصب";
                break;
            default:
                str = "";
        }

        NotificationCompat.Builder subjectSplitter = builder;
        subjectSplitter.setContentTitle(title)
            .setContentText(str);

        if (showTicker) {
            subjectSplitter.setTicker(str);
        }

        subjectSplitter.setProgress(total, downloaded, !indeterminate);
        // Posting with the same notificationId on every call replaces the earlier notification
        // instead of adding a new one.
        getNotificationManager().notify(notificationId, subjectSplitter.build());
    }

    public ProgressNotification2(int responseCode, String channelName) {
        super(responseCode, channelName);

    }
}
