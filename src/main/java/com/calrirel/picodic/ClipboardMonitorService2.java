/*
 * Runs in the background, watching the primary clipboard through a ClipboardChangeListener built
 * around this service, and shows dictionary entries over other apps. onCreate hands the window
 * manager and layout inflater to a DictionaryPopup and registers the listener, and onDestroy
 * unregisters that same listener and closes the popup's windows. onStartCommand routes by intent
 * action: "START" and "STOP" put the service in the foreground on Android O and later and
 * broadcast a state change, "STOP" then ends the service, and every other action goes to the
 * popup. showEntry reads a preference to pick the display style: a timed toast window, or a "SHOW"
 * intent sent back to this service.
 */
package com.calrirel.picodic;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.ClipboardChangeListener;
import ir.tapsell.plus.ClipboardToast;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.ThemeUtils;
import ir.tapsell.plus.DictionaryPopup;


public class ClipboardMonitorService2 extends Service {

    /**
     * Values of the "pref_setting_intelli_service_displaytype" preference; its default "1" selects
     * the floating window.
     */
    public static final int DISPLAY_TYPE_TOAST = 0;
    private static final int DISPLAY_TYPE_FLOATING = 1;
    public ClipboardManager clipboardManager;
    public long lastChangeTime = 0;
    public DictionaryPopup overlayManager;
    /**
     * This is one final instance, so onDestroy removes exactly the listener that onCreate added.
     */
    public final ClipboardChangeListener clipListener = new ClipboardChangeListener(this);

    public static void showEntry(final ClipboardMonitorService2 cms, final DictionaryEntry e) {
        // The preference is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException, and a number other than 0 or 1 shows nothing.
        int displayType = Integer.parseInt(AppDbUtils.getPrefString(cms, "pref_setting_intelli_service_displaytype", "1"));

        if (displayType == DISPLAY_TYPE_FLOATING) {
            Bundle dataBundle = new Bundle();
            dataBundle.putInt("wordid", e.entryId);
            dataBundle.putInt("dicid", e.dictionaryId);

            // Asks this service to show window 10, the floating meaning window, for the entry.
            cms.startService(new Intent(cms, ClipboardMonitorService2.class).putExtra("id", 10).putExtras(dataBundle).setAction("SHOW"));
        } else if (displayType == DISPLAY_TYPE_TOAST) {
            // The duration preference is in seconds, so the default "5" becomes 5000 ms.
            int timeout = Integer.parseInt(AppDbUtils.getPrefString(cms, "pref_setting_intelli_service_duration", "5")) * 1000;

            final ClipboardToast superToast = new ClipboardToast(cms);
            superToast.currentEntry = e;
            superToast.style.duration = timeout;

            superToast.messageView.setText(superToast.currentEntry.getPlainText());
            if (superToast.currentEntry != null) {
                superToast.titleView.setText(superToast.currentEntry.trimPrefix);
                // The body text follows the dictionary's target language and the title follows its
                // source language.
                PhoneticTextHelper.applyLanguage(superToast.messageView, superToast.currentEntry.getDictionary().getLangTo(), 10);
                PhoneticTextHelper.applyLanguage(superToast.titleView, superToast.currentEntry.getDictionary().getLangFrom(), 13);
            }

            // The toast is a window of its own over other apps, taken away when its time is up.
            final WindowManager windowManager = (WindowManager) cms.getSystemService(WINDOW_SERVICE);
            windowManager.addView(superToast.view, superToast.createLayoutParams());
            // Removal is posted to the main looper, so it runs on the UI thread once duration
            // milliseconds have passed.
            new Handler(Looper.getMainLooper()).postDelayed(() -> windowManager.removeView(superToast.view), superToast.style.duration);
        }
    }

    /**
     * On O and above the start goes through ContextCompat.startForegroundService. Any failure is logged and swallowed, so callers
     * never see an exception.
     */
    public static void start(Context context) {
        try {
            Intent i = new Intent(context, ClipboardMonitorService2.class);
            i.setAction("START");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, i);
            } else {
                context.startService(i);
            }
        } catch (Exception ex) {
            ErrorLogger.logException("ClipboardService-startService", ex);
        }
    }

    /**
     * Builds the ongoing notification used in foreground mode; tapping it opens
     * ActivityMainSetting with "root" naming the intelli service settings screen.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is launched from outside an activity.
     */
    public final Notification buildNotification() {
        String CHANNEL_ID = "picodic-common";
        String content = getString(R.string.intelli_Service);
        String text = getString(R.string.intelli_service_desc);
        PendingIntent notifpendingIntent;
        Intent notifIntent;
        notifIntent = new Intent(this, ActivityMainSetting.class);
        notifIntent.putExtra("root", "key_screen_intelli_service");
        notifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifpendingIntent = PendingIntent.getActivity(this, 0, notifIntent, ServiceInitializer.getPendingIntentFlags());
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(content)
                .setContentText(text);
        // Minimum priority keeps the notification out of the way.
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setContentIntent(notifpendingIntent);
        builder.setShowWhen(false);

        builder.setColor(ThemeUtils.getAccentColor(this));
        builder.setSmallIcon(R.drawable.icon_status_white);

        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(text));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCategory(Notification.CATEGORY_SERVICE);
        }
        Notification notification = builder.build();
        // FLAG_NO_CLEAR and FLAG_ONGOING_EVENT stop the user from dismissing the notification
        // while the service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The theme is set before the popup gets its inflater, so views inflated with this context
        // use AppTheme.
        setTheme(R.style.AppTheme);

        overlayManager = new DictionaryPopup(this);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        overlayManager.windowManager = wm;
        overlayManager.layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        clipboardManager = (ClipboardManager) getSystemService(Service.CLIPBOARD_SERVICE);
        // From here until onDestroy, every primary clip change reaches clipListener.
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        try {
            if (i != null && i.getAction() != null) {
                if (i.getAction().equals("START")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // On O and later, a service launched with startForegroundService must call
                        // startForeground soon or the system stops it with an error. Id 123 is
                        // reused throughout, so the one notification is replaced rather than
                        // duplicated.
                        startForeground(123, buildNotification());
                    }
                    // Tells receivers of this action that the service's running state changed.
                    sendBroadcast(new Intent("com.picodic.intelli.service.changed"));
                } else if (i.getAction().equals("STOP")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // STOP also goes foreground first, because this start may have come
                        // through startForegroundService too; only after that is the service
                        // stopped.
                        startForeground(123, buildNotification());
                    }
                    sendBroadcast(new Intent("com.picodic.intelli.service.changed"));
                    stopSelf();
                    stopForeground(true);
                } else {
                    // Handles "SHOW" from showEntry and any other window command.
                    overlayManager.handleCommand(i);
                }
            } else {
                // The system delivers a null intent when it recreates a START_STICKY service, so
                // the foreground requirement is met here too.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(123, buildNotification());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("ClipboardService-onstartcommand", e);

            // Even after a failure the service tries to go foreground, since skipping it on O and
            // later would get the service stopped.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForeground(123, buildNotification());
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // START_STICKY asks the system to recreate the service after killing it, which leads to
        // the null-intent branch above.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(clipListener);
        }

        // overlayManager is set in onCreate, so it is non-null here.
        overlayManager.closeAll();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("CMS-onDestroy", e);
        }
    }
}
