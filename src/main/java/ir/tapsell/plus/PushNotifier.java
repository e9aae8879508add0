/*
 * Filters push messages by market and posts each accepted one as a notification. showNotification
 * first checks shouldNotify and makes sure the channel exists on Android 8 and later. It then
 * wraps the message in a broadcast to PushBroadcastReceiver, which fires when the notification is
 * tapped. The message's Id serves as both the pending-intent request code and the notification id.
 */
package ir.tapsell.plus;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.calrirel.picodic.push.Message;
import com.calrirel.picodic.push.PushBroadcastReceiver;

/**
 * Push messages: whether one is meant for this install, and its notification, which opens it
 * through PushBroadcastReceiver.
 */
public abstract class PushNotifier {
    public static final String CHANNEL_ID = "picodic-common";

    /**
     * A message names the market it is for (0 = every market).
     */
    public static boolean shouldNotify(Context context, Message msg) {
        // context is not read here. A Market of 0 passes everywhere, while a Market of 3 passes
        // only when the current market's id is 3.
        return msg.Market == 0 || msg.Market == Market.getCurrentMarket().marketId;
    }

    public static void showNotification(Context context, Message msg) {
        if (msg == null || !shouldNotify(context, msg)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the channel is created once, and later calls find it
        // already there.
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "پیکودیک", NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent("com.calrirel.picodic.push.intent.OPEN");
        // Setting an explicit class means the open action goes only to PushBroadcastReceiver; the
        // message travels in the "data" extra.
        open.setClass(context, PushBroadcastReceiver.class);
        open.putExtra("data", msg);
        // Using msg.Id as the request code gives each message its own pending intent.
        // FLAG_UPDATE_CURRENT replaces the extras when the same Id arrives again, and
        // FLAG_IMMUTABLE is required from Android 12.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, msg.Id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Summary is preferred as the shown text; a null or empty Summary falls back to Content.
        String text = TextUtils.isEmpty(msg.Summary) ? msg.Content : msg.Summary;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(msg.Title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // A second message with the same Id replaces the earlier notification instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(msg.Id, builder.build());
    }
}
