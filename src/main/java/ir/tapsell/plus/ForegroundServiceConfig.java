/*
 * Plain mutable holder for the settings of a foreground-service notification: its id, channel id
 * and name, the Notification itself and a recreate-channel flag. toString lists every field.
 */
package ir.tapsell.plus;

import android.app.Notification;

public final class ForegroundServiceConfig {
    public int notificationId;
    public String notificationChannelId;
    public String notificationChannelName;
    public Notification notification;
    public boolean needRecreateChannelId;

    @Override
    public final String toString() {
        return "ForegroundServiceConfig{" +
                "notificationId=" + notificationId +
                ", notificationChannelId='" + notificationChannelId + '\'' +
                ", notificationChannelName='" + notificationChannelName + '\'' +
                ", notification=" + notification +
                ", needRecreateChannelId=" + needRecreateChannelId +
                '}';
    }
}
