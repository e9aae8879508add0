/*
 * Runs a service that places a draggable circular icon in an overlay window and keeps a
 * notification whose actions stop the service or hide or show the icon. Intents carrying START,
 * STOP, SHOW or Hide reach onStartCommand, which changes the stored flags ISA and
 * float_service_hidden and then calls showFloatingView, hideFloatingView or updateNotification.
 * Intents with any other action are passed to the DictionaryWindowService. onCreate must run
 * first, because it builds the FloatingViewManager and the DictionaryWindowService that the other
 * methods use. onDestroy removes the icon and closes that controller.
 */
package com.calrirel.picodic;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import jp.co.recruit_lifestyle.android.floatingview.FloatingViewListener;
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.ColorClickListener;
import ir.tapsell.plus.DictionaryWindowService;
import ir.tapsell.plus.TouchTarget;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DialogClickHandler;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.ThemeUtils;
import ir.tapsell.plus.ToastUtil;
import kotlin.jvm.internal.Intrinsics;


/**
 * Listens to its own FloatingViewManager: onFinishFloatingView stops the service and
 * onTouchFinished stores the icon position.
 */
public class FloatingService extends Service implements FloatingViewListener {
    public static final int defaultFlag = 0;
    public String emptyText = "";
    /**
     * Built again from scratch by every showFloatingView call.
     */
    public FloatingViewManager.Options layoutOptions;
    /**
     * Created in onCreate and set to null in onDestroy; the methods that use it assume onCreate
     * has already run.
     */
    public FloatingViewManager floatingManager;
    /**
     * The inflated icon view, replaced each time showFloatingView runs.
     */
    public View floatingView;
    /**
     * Created in onCreate; it receives intents with actions this class does not handle, and
     * onConfigurationChanged reads display metrics from its context.
     */
    public DictionaryWindowService overlayController;

    /**
     * Sends SHOW, so the icon is shown and the notification refreshed; any failure to start is
     * logged, not thrown.
     */
    public static void startFromActivity(FragmentActivity activity) {
        try {
            Intent serviceIntent = new Intent(activity, FloatingService.class);
            serviceIntent.setAction("FloatingService.SHOW");

            // From API 34 a plain startService is used, and onCreate also skips startForeground at
            // that level. On API 26 to 33, startForegroundService pairs with the startForeground
            // call in onCreate.
            if (Build.VERSION.SDK_INT >= 34) {
                activity.startService(serviceIntent);
            } else if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(activity, serviceIntent);
            } else {
                activity.startService(serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("FS-startService", e);
        }
    }


    /**
     * Uses the same start logic as startFromActivity but sends START, which makes onStartCommand
     * enter the foreground and send the changed broadcast instead of showing the icon.
     */
    public static void startFromContext(Context context) {
        try {
            Intent intent = new Intent(context, FloatingService.class);
            intent.setAction("FloatingService.START");


            if (Build.VERSION.SDK_INT >= 34) {
                context.startService(intent);
            } else if (Build.VERSION.SDK_INT >= 26) {
                ContextCompat.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("FS-startService", e);
        }
    }




    public final void showFloatingView() {
        // Removes any icon already on screen first, so repeated calls replace the icon rather than
        // adding another one.
        floatingManager.removeAllViewToWindow();
        floatingView = LayoutInflater.from(this).inflate(R.layout.view_floating, null, false);
        float iconSizeMultiplier = 1.0f;
        // The size step is stored as a string and must parse as an integer. Each step adds 20%:
        // "2" gives 1.0 + 2 * 0.2 = 1.4 and 64 * 1.4 = 89.6 dp, while "0" keeps 64 dp.
        String iconSizeString = AppDbUtils.getPrefString(this, "pref_setting_float_service_iconsize", "0");

        int i = Integer.parseInt(iconSizeString);
        if (i != 0) {
            iconSizeMultiplier = 1.0f + ((float) i * 0.2f);
        }
        
        int baseSize = 64;
        float finalSize = baseSize * iconSizeMultiplier;
        
        floatingView.setOnClickListener(new ColorClickListener(18, this));
        floatingView.setOnLongClickListener(v -> {
            // A long press hides the icon; the notification offers to show it again.
            hideFloatingView();
            return true;
        });
        FloatingViewManager.Options options = new FloatingViewManager.Options();
        options.floatingViewX = Integer.MIN_VALUE;
        options.floatingViewY = Integer.MIN_VALUE;
        options.floatingViewWidth = -2;
        options.floatingViewHeight = -2;
        layoutOptions = options;

        layoutOptions.overMargin = ErrorLogger.dpToPx(this, 24.0f);
        layoutOptions.floatingViewHeight = ErrorLogger.dpToPx(this, finalSize);
        layoutOptions.floatingViewWidth = ErrorLogger.dpToPx(this, finalSize);
        // Real metrics cover the whole display, so the default Y is half the full height, for
        // example 1200 px on a 2400 px tall screen.
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        if (displayMetrics != null) {
            layoutOptions.floatingViewY = displayMetrics.heightPixels / 2;
        } else {
            layoutOptions.floatingViewY = 0;
        }

        // Stored coordinates win over the defaults; without a saved value, Y falls back to the
        // mid-height value and X to 0.
        layoutOptions.floatingViewY = AppDbUtils.getPrefInt(this, layoutOptions.floatingViewY, "float_service_Y");
        layoutOptions.floatingViewX = AppDbUtils.getPrefInt(this, 0, "float_service_X");
        // The bubble is a circle that keeps a 24 dp margin, can be thrown and animates to its first
        // place; the view manager puts it in its own overlay window.
        layoutOptions.shape = FloatingViewManager.SHAPE_CIRCLE;
        layoutOptions.moveDirection = FloatingViewManager.MOVE_DIRECTION_DEFAULT;
        layoutOptions.usePhysics = true;
        layoutOptions.animateInitialMove = true;
        floatingManager.addViewToWindow(floatingView, layoutOptions);
    }

    /**
     * Builds the notification again on every call, so the hide or show action always matches the
     * current float_service_hidden value.
     */
    public final Notification buildNotification() {
        String title = getString(R.string.float_service);
        String message = getString(R.string.float_service_desc);

        Intent mainIntent = new Intent(this, ActivityMainSetting.class);
        mainIntent.putExtra("root", "key_screen_float_service");
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mainIntentPending = PendingIntent.getActivity(this, 0, mainIntent, ServiceInitializer.getPendingIntentFlags());

        // On API 26 and later, the picodic-common channel must exist before this notification is
        // posted.
        String channelId = "picodic-common";
        NotificationCompat.Builder builder =
                new NotificationCompat
                        .Builder(this, channelId)
                        .setContentTitle(title)
                        .setContentText(message)
        ;

        builder.setContentIntent(mainIntentPending);
        builder.setShowWhen(false);
        builder.setColor(ThemeUtils.getAccentColor(this));

        builder.setSmallIcon(R.drawable.icon_status_white);

        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        boolean z = AppDbUtils.getPrefBoolean(this, "float_service_hidden", false);


        // All three actions target this service and use request codes 4300, 4301 and 4302, so
        // their PendingIntents stay separate. FLAG_CANCEL_CURRENT replaces any older PendingIntent
        // that has the same code.
        Intent stopIntent=new Intent(this, FloatingService.class).setAction("FloatingService.STOP");
        Intent showFloatingIntent=new Intent(this, FloatingService.class).setAction("FloatingService.SHOW");
        Intent hideFloatingIntent=new Intent(this, FloatingService.class).setAction("FloatingService.Hide");

        // FLAG_IMMUTABLE is added only from API 23, the first level where the constant exists.
        PendingIntent hidePending=PendingIntent.getService(this, 4302, hideFloatingIntent, Build.VERSION.SDK_INT >= 23 ?PendingIntent.FLAG_CANCEL_CURRENT |
                PendingIntent.FLAG_IMMUTABLE :  PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent showPending=PendingIntent.getService(this, 4301, showFloatingIntent, Build.VERSION.SDK_INT >= 23 ?
                PendingIntent.FLAG_CANCEL_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE
                :
                PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent stopPending=PendingIntent.getService(this, 4300, stopIntent, Build.VERSION.SDK_INT >= 23 ?
                PendingIntent.FLAG_CANCEL_CURRENT |
                        PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_CANCEL_CURRENT);
        // The stop action is always present; the second action shows the icon when it is hidden
        // and hides it otherwise.
        builder.addAction(new NotificationCompat.Action(0,  "\u062a\u0648\u0642\u0641 \u0633\u0631\u0648\u06cc\u0633", stopPending));
        if (z) {
            builder.addAction(new NotificationCompat.Action(0,  "\u0646\u0645\u0627\u06cc\u0634 \u0622\u06cc\u06a9\u0646", showPending));
        } else {
            builder.addAction(new NotificationCompat.Action(0,  "\u0645\u062e\u0641\u06cc \u0633\u0627\u0632\u06cc \u0622\u06cc\u06a9\u0646",hidePending));
        }

        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setCategory(Notification.CATEGORY_SERVICE);
        }
        Notification notification = builder.build();
        notification.flags |= 32;
        notification.flags |= 2;
        return notification;
    }


    /**
     * Stores the hidden flag before removing the icon, so onCreate and buildNotification both see
     * the new state. The notification is refreshed last, so its second action switches to show.
     */
    public final void hideFloatingView() {
        Object systemService = getSystemService("vibrator");
        Vibrator vibrator = (Vibrator) systemService;
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
        AppDbUtils.putPrefBoolean(this, "float_service_hidden", true);
        ToastUtil.showToast(this, "\u0633\u0631\u0648\u06cc\u0633 \u062a\u0631\u062c\u0645\u0647 \u0634\u0646\u0627\u0648\u0631 \u0645\u062e\u0641\u06cc \u0634\u062f!\n \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0646\u0648\u0627\u0631 \u0627\u0639\u0644\u0627\u0646 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u062c\u062f\u062f \u0622\u0646 \u0631\u0627 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0647\u06cc\u062f", 1);
        floatingManager.removeAllViewToWindow();
        updateNotification();
    }


    /**
     * Posts or replaces notification 124 with a freshly built one, leaving it to the manager to
     * swap in place.
     */
    public final void updateNotification() {
        Context context = this;
        boolean prefBoolean = AppDbUtils.getPrefBoolean(context, "pref_setting_float_service_notification", true);
        Object systemService = context.getSystemService("notification");
        NotificationManager notificationManager = (NotificationManager) systemService;
        // The notification is cancelled only when the setting is off and the device is below API
        // 26. For example, setting off on API 24 cancels it, while setting off on API 29 still
        // posts it.
        if (!(prefBoolean || Build.VERSION.SDK_INT >= 26)) {
            notificationManager.cancel(124);
        } else {
            notificationManager.notify(124, buildNotification());
        }
    }


    /**
     * Refreshes the shared static screen size in TouchTarget. Height is reduced by 25 dp: at
     * density 3, 2400 px becomes 2400 - 75 = 2325.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Context context = overlayController.context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        TouchTarget.displayWidth = displayMetrics.widthPixels;
        TouchTarget.displayHeight = (int) (displayMetrics.heightPixels - displayMetrics.density * 25.0F);
    }


    @Override
    public void onFinishFloatingView() {
        stopSelf();
    }

    /**
     * Keeps the place the bubble was dragged to; showFloatingView reads it back.
     */
    @Override
    public void onTouchFinished(boolean isFinishing, int x, int y) {
        // Positions are saved only when isFinishing is false; a finishing call leaves the last
        // stored X and Y unchanged.
        if (!isFinishing) {
            AppDbUtils.putPrefInt(this, x, "float_service_X");
            AppDbUtils.putPrefInt(this, y, "float_service_Y");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // A service has no activity theme, so AppTheme is applied before any layout is inflated.
        setTheme(R.style.AppTheme);
        this.floatingManager = new FloatingViewManager(this, this);
        FloatingViewManager manager = floatingManager;
        // With the trash target off, dragging cannot remove the icon; it is hidden only through
        // the long press or the notification action.
        manager.setTrashViewEnabled(false);
        manager.setDisplayMode(FloatingViewManager.DISPLAY_MODE_SHOW_ALL);

        // The icon appears only when the service is enabled and not hidden; if it is hidden, a
        // toast is shown instead.
        if (AppDbUtils.getPrefBoolean(this, "ISA", false)) {

            if (!AppDbUtils.getPrefBoolean(this, "float_service_hidden", false)) {
                showFloatingView();
            } else {
                ToastUtil.showToast(this, "\u0633\u0631\u0648\u06cc\u0633 \u062a\u0631\u062c\u0645\u0647 \u0634\u0646\u0627\u0648\u0631 \u0645\u062e\u0641\u06cc \u0627\u0633\u062a.\n \u0627\u0632 \u0637\u0631\u06cc\u0642 \u0646\u0648\u0627\u0631 \u0627\u0639\u0644\u0627\u0646 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0622\u0646 \u0631\u0627 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0647\u06cc\u062f", 1);
            }

        }
        // The controller's window manager and inflater are assigned directly here, before
        // handleCommand or closeAll can use them.
        DictionaryWindowService dictionaryWindowService2 = new DictionaryWindowService(this);
        overlayController = dictionaryWindowService2;
        dictionaryWindowService2.windowManager = (WindowManager) getSystemService("window");
        dictionaryWindowService2.layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        getTheme();
        // Matches the start path: on API 26 to 33 the service was started with
        // startForegroundService and must enter the foreground quickly. Catching Throwable stops a
        // refused startForeground from crashing onCreate.
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 34) {
            try {
                startForeground(124, buildNotification());
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.logException("FS-startForeground", e);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatingViewManager manager = floatingManager;
        if (manager != null) {
            manager.removeAllViewToWindow();
        }
        floatingManager = null;
        overlayController.closeAll();

        try {
            // stopForeground(true) also removes the ongoing notification.
            if (Build.VERSION.SDK_INT >= 26) {
                stopForeground(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("FS-onDestroy", e);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int i, int i2) {

        try {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                // START is handled at the end of this block; every other action is tested here in
                // order.
                if (!action.equals("FloatingService.START")) {


                    if ("FloatingService.STOP".equals(action)) {
                        // Clears ISA first so FloatingBroadcast will not restart the service
                        // later, then sends two broadcasts before stopping.
                        AppDbUtils.putPrefBoolean(this, "ISA", false);
                        sendBroadcast(new Intent("FloatingService.STOP"));
                        sendBroadcast(new Intent("com.picodic.float.service.changed"));
                        stopSelf();
                        stopForeground(true);
                        return 1;
                    }


                    if ("FloatingService.SHOW".equals(action)) {

                        // Clears the hidden flag and redraws the icon before refreshing the
                        // notification, so its second action switches back to hide.
                        AppDbUtils.putPrefBoolean(this, "float_service_hidden", false);
                        showFloatingView();
                        updateNotification();
                        // On API 31 and later, a warning dialog appears on each SHOW until
                        // Float_Service_Touch_Problem is stored as true.
                        if (Build.VERSION.SDK_INT >= 31) {
                            if (!AppDbUtils.getPrefBoolean(this, "Float_Service_Touch_Problem", false)) {
                                Context footer3 = this;
                                Context context1 = footer3;
                                String string2 = footer3.getString(R.string.touch_problem);
                                DialogBuilder d = new DialogBuilder(context1, "\u0647\u0634\u062f\u0627\u0631", string2);
                                d.setPositiveButton(R.string.ok_text, new DialogClickHandler(10, this));
                                d.show();
                            }

                        }
                        return 1;
                    }
                    if ("FloatingService.Hide".equals(action)) {
                        hideFloatingView();
                        return 1;
                    }



                    // Every action not matched above is forwarded unchanged to the overlay
                    // controller.
                    DictionaryWindowService overlayController = this.overlayController;
                    overlayController.handleCommand(intent);
                    return 1;
                }

                try {
                    // From API 26 the service always enters the foreground; below 26 it does so
                    // only when the notification setting, true by default, is on.
                    if (Build.VERSION.SDK_INT >= 26) {
                        startForeground(124, buildNotification());
                    } else if (AppDbUtils.getPrefBoolean(this, "pref_setting_float_service_notification", true)) {
                        startForeground(124, buildNotification());
                    }
                    sendBroadcast(new Intent("com.picodic.float.service.changed"));
                    return 1;
                } catch (Throwable t) {
                    t.printStackTrace();
                    ErrorLogger.logException("FS-startForeground2", t);
                    return 1;
                }
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.logException("FloatingService-onstartcommand", e);
            return 1;
        }
    }


}
