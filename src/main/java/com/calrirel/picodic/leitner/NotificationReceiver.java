/*
 * Runs a daily review reminder as an alarm that reschedules itself. scheduleReminder, if reminders
 * are on, sets one wake-up alarm for the next occurrence of the stored H:mm time. onReceive
 * handles that broadcast by scheduling the next alarm first. It then posts or cancels the reminder
 * notification depending on how many cards are due. The alarm PendingIntent and the notification
 * each use a fixed id, so a new alarm replaces the old one and each notify replaces the previous
 * notification.
 */
package com.calrirel.picodic.leitner;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.R;


import java.util.Calendar;
import java.util.Locale;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.ThemeUtils;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * Together with the action and target class, this identifies the single alarm, so scheduling
     * again replaces it.
     */
    public final static int REQUEST_CODE = 0;

    public static void scheduleReminder(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Returns before any scheduling when reminders are off.
        if (!Settings2.getPreferences(context).getBoolean("leitner_reminder", false))
            return;
        // Expects "H:mm". A value without a colon, or with non-digits, throws from the split
        // indexing or from parseInt. Milliseconds are not cleared.
        String reminderTime = Settings2.getPreferences(context).getString("leitner_reminder_time", "10:00");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(reminderTime.split(":")[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(reminderTime.split(":")[1]));
        calendar.set(Calendar.SECOND, 0);
        // A time already past today moves to tomorrow; for example, at 14:30 a 10:00 reminder is
        // set for 10:00 the next day.
        if (Clock.currentTimeMillis() > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        Intent intent = new Intent("com.calrirel.picodic.leitner.action.SHOW_NOTIFICATION");
        intent.setClass(context, NotificationReceiver.class);
        // From API 31 a PendingIntent must state its mutability, so FLAG_MUTABLE is added there.
        // FLAG_UPDATE_CURRENT reuses the one PendingIntent for this request code and intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, NotificationReceiver.REQUEST_CODE, intent,
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT));
        long alarmTimeMillis = calendar.getTimeInMillis();
        // From API 31, exact alarms are used only when canScheduleExactAlarms allows them;
        // otherwise an inexact alarm is set that can still fire while idle. API 23 to 30 uses
        // exact idle-capable alarms, and older versions use plain exact alarms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeMillis, pendingIntent);
            } else {
                AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, alarmTimeMillis, pendingIntent);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeMillis, pendingIntent);
        else
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, alarmTimeMillis, pendingIntent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any broadcast without the reminder action is ignored.
        if (intent == null || TextUtils.isEmpty(intent.getAction()) ||
                !intent.getAction().equals("com.calrirel.picodic.leitner.action.SHOW_NOTIFICATION")) return;
        // Rescheduling comes first, so the next alarm is set even if the counting or posting below
        // throws.
        scheduleReminder(context);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int count = LeitnerUtils.countDueCards(context, null);
        // One or more due cards posts the notification, and zero cancels any earlier one.
        if (count >= 1) {
            // The count is formatted into the string resource with English-locale digits, then the
            // text is passed through stringToPersianDigits.
            String reminderText = ServiceInitializer.stringToPersianDigits(String.format(Locale.ENGLISH, context.getString(R.string.leitner_ready_cards_count), count));
            // From API 26 the picodic-common channel must already exist for this notification to
            // appear.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "picodic-common")
                    .setCategory(NotificationCompat.CATEGORY_REMINDER)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSmallIcon(R.drawable.ic_tick_box_10_24dp_white);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_flat))
                    .setColor(ThemeUtils.getAccentColor(context))
                    .setContentTitle(reminderText).setAutoCancel(true)
                    .setTicker(reminderText);
            // This priority applies only below API 26; on newer versions the channel's importance
            // decides.
            builder.setPriority(Notification.PRIORITY_HIGH);
            Intent notificationIntent = new Intent(context, ActivityHub.class);
            // Passes the Leitner navigation item id and a notification-click flag to the hub
            // activity.
            notificationIntent.putExtra("selectedItem", R.id.navigation_leitner);
            notificationIntent.putExtra("clickednotif", true);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 712217 is both the request code here and the notification id, so notify replaces the
            // earlier reminder and cancel removes it.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 712217,
                    notificationIntent,
                    ServiceInitializer.getPendingIntentFlags());
            builder.setContentIntent(contentIntent);
            notificationManager.notify(712217, builder.build());
        } else {
            notificationManager.cancel(712217);
        }
    }
}
