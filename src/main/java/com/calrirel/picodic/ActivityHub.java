/*
 * Runs the app's main screen: a bottom navigation bar tied to a Navigation controller, plus four
 * broadcast receivers that are registered in onCreate and removed in onDestroy. onCreate restarts
 * the floating and clipboard services whose preferences ("ISA", "ISA2") are set, then goes through
 * the storage permission check to init. init checks the app signature, scores build properties for
 * an emulator, and then either opens the installation screen or schedules a startup task and user
 * registration. Text shared into the app through ACTION_SEND or ACTION_PROCESS_TEXT opens the
 * translate destination, and the Leitner tab badge shows how many cards are due.
 */
package com.calrirel.picodic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.install.ActivityInstallation;
import com.calrirel.picodic.user.ActivityUserRegister;

import io.sentry.Sentry;

import ir.tapsell.plus.ActivityReceiver;
import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppSignatureHelper;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.BottomNavDestinationListener;
import ir.tapsell.plus.Clock;
import ir.tapsell.plus.DestinationTitleListener;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.DispatchTask;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.HubDialogClickListener;
import ir.tapsell.plus.InstallationUtils;
import ir.tapsell.plus.LeitnerUtils;
import ir.tapsell.plus.Market;
import ir.tapsell.plus.PermissionHelper;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.ServicesChangedReceiver;
import ir.tapsell.plus.Settings2;
import ir.tapsell.plus.TextActionHelper;
import ir.tapsell.plus.ToastUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class ActivityHub extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String ACTION_User_Info_Changed = "com.picodic.user.info.changed";
    /**
     * Shares one filter with a second service action that has no constant. Both go to
     * servicesChangedReceiver.
     */
    public static final String ACTION_Float_Service_Changed = "com.picodic.float.service.changed";
    public static final String ACTION_Leitner_ReadyCount_Changed = "com.picodic.leitner.readycount.change";
    /**
     * These two actions reach manageNavigationReceiver only through LocalBroadcastManager, not
     * through a system-wide registration.
     */
    public static final String ACTION_Navigation_Disable = "com.picodic.navigation.disable";
    public static final String ACTION_Navigation_Enable = "com.picodic.navigation.enable";
    public static final int RequestCode_Ocr = 1230;
    public static final int RequestCode_PickImage = 1231;
    public static final int RequestCode_Camera = 1232;
    /**
     * Window in milliseconds within which a second back press leaves the screen.
     */
    private static final int TIME_INTERVAL = 2000;
    /**
     * Built once in the static block below and shared by every instance, so each activity
     * registers the same filter objects.
     */
    private static final IntentFilter intentFilterServicesChangedReceiver;
    private static final IntentFilter intentFilterLeitnerReadyCountChangedReceiver;
    private static final IntentFilter intentFilternewVersionReceiver;
    private static final IntentFilter intentFilter_manageNavigationReceiver;

    static {
        intentFilterServicesChangedReceiver = new IntentFilter();
        intentFilterServicesChangedReceiver.addAction(ACTION_Float_Service_Changed);
        intentFilterServicesChangedReceiver.addAction("com.picodic.intelli.service.changed");

        intentFilterLeitnerReadyCountChangedReceiver = new IntentFilter();
        intentFilterLeitnerReadyCountChangedReceiver.addAction(ACTION_Leitner_ReadyCount_Changed);

        intentFilternewVersionReceiver = new IntentFilter();
        // This action is delivered only through LocalBroadcastManager, to newVersionReceiver.
        intentFilternewVersionReceiver.addAction("com.calrirel.picodic.startup.newversion");

        intentFilter_manageNavigationReceiver = new IntentFilter();
        intentFilter_manageNavigationReceiver.addAction(ACTION_Navigation_Disable);
        intentFilter_manageNavigationReceiver.addAction(ACTION_Navigation_Enable);
    }

    /**
     * Passed to the overlay settings screen and matched again in onActivityResult.
     */
    private final int RequestCode_Overlay_Permission = 102;
    /**
     * Each receiver holds this activity and is created per instance. Registration happens in
     * onCreate and removal in tryUnregisterReceiver.
     */
    private final BroadcastReceiver manageNavigationReceiver = new NavigationBroadcastReceiver(this);
    /**
     * The same ActivityReceiver class serves two receivers, told apart by the integer passed with
     * the activity.
     */
    private final BroadcastReceiver newVersionReceiver = new ActivityReceiver(this,0);
    private final BroadcastReceiver servicesChangedReceiver = new ServicesChangedReceiver();
    private final BroadcastReceiver leitnerReadyCountChangedReceiver = new ActivityReceiver(this, 1);
    /**
     * Stays null until setUpNavigation runs, either from onCreate on a fresh start or from
     * onRestoreInstanceState.
     */
    NavController navController;
    private int selectedNavigationItemId = -1;
    private BottomNavigationView navView;
    boolean enableBottomNavigation=true;
    /**
     * Holds the text taken from the last ACTION_SEND or ACTION_PROCESS_TEXT intent.
     */
    String sendText=null;
    /**
     * The preference is written before the service is started or stopped, so onCreate can restore
     * the same state on the next launch.
     */
    private void activateFloatingService(boolean active) {
        AppDbUtils.putPrefBoolean(this, "ISA", active);
        Intent intent = new Intent(this, FloatingService.class);
        if (active) {
            FloatingService.startFromContext(this);
        } else {
            this.stopService(intent);
        }
    }

    /**
     * Below API 23 overlay drawing needs no runtime grant. From 23 on, if the grant is missing, a
     * toast is shown and the system overlay settings open. The service state is then decided in
     * onActivityResult, and the "ISA" preference is left unchanged here.
     */
    private void activateFloatingService_with_perm(boolean active) {
        if (Build.VERSION.SDK_INT <= 22) {
            activateFloatingService(active);
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (Settings.canDrawOverlays(this)) {
                activateFloatingService(active);
            } else {
                ToastUtil.showToast(this, "جهت اجرای سرویس ترجمه به دیکشنری مجوز نمایش روی برنامه های دیگر(display over other apps) را بدهید", Toast.LENGTH_LONG);
                final Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + this.getPackageName()));
                startActivityForResult(intent, RequestCode_Overlay_Permission);
            }
        }
    }

    /**
     * On API 29 and above the clipboard service is always stopped and "ISA2" is forced to false,
     * whatever active says. Below 29 it starts or stops just as the floating service does.
     */
    private void activateIntelliService(boolean active) {
        if (Build.VERSION.SDK_INT>=29){
            AppDbUtils.putPrefBoolean(this, "ISA2", false);
            Intent intent = new Intent(this, ClipboardMonitorService2.class);
            this.stopService(intent);
        }else{
            AppDbUtils.putPrefBoolean(this, "ISA2", active);
            Intent intent = new Intent(this, ClipboardMonitorService2.class);
            if (active) {
                ClipboardMonitorService2.start(this);
            } else {
                this.stopService(intent);
            }
        }
    }

    /**
     * Walks the bar's view tree: its first child holds one ViewGroup per tab, and every TextView
     * inside a BaselineLayout gets the loaded typeface. Any exception, for example a failed cast
     * if the library's layout differs, is printed, and the labels keep their default font.
     */
    @SuppressLint("RestrictedApi")
    private void changeNavigationFont(BottomNavigationView bottomNavigationView) {
        Typeface font = FontLoader.getTypeface(this,14);
        try {
            ViewGroup vg = (ViewGroup) bottomNavigationView.getChildAt(0);
            for (int j = 0; j < vg.getChildCount(); j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                for (int i = 0; i < vgTab.getChildCount(); i++) {
                    View item = vgTab.getChildAt(i);
                    if (item instanceof com.google.android.material.internal.BaselineLayout) {
                        final com.google.android.material.internal.BaselineLayout layout=(com.google.android.material.internal.BaselineLayout)item;
                        for (int k = 0; k < layout.getChildCount(); k++) {
                            View child = layout.getChildAt(k);
                            if (child instanceof TextView) {
                                ((TextView) child).setTypeface(font);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only on API 31 and above, when the "leitner_reminder" setting is on and exact alarms
     * are not allowed. In that case it shows a dialog whose positive button uses
     * HubDialogClickListener mode 1.
     */
    private void checkAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (Settings2.getPreferences(this).getBoolean("leitner_reminder", false)) {
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (!alarmManager.canScheduleExactAlarms()) {
                    final DialogBuilder dialog = new DialogBuilder(this, "تنظیم یادآور", "جهت استفاده از یادآوری مرور کارتها در جعبه لایتنر باید مجوز استفاده از یادآور را به برنامه بدهید، در غیر این صورت یادآور فعال نخواهد شد");
                    dialog.positiveText = "باشه";
                    dialog.positiveListener = new HubDialogClickListener(this , 1);
                    dialog.setNegativeButton2("بیخیال", null, -1);
                    dialog.show();
                }
            }
        }
    }

    /**
     * Storage permissions are requested only on API 23 to 28. Every other path calls init
     * directly. When the request is made, init is not called here, and what follows is left to the
     * StoragePermissionListener callback.
     */
    private void checkStoragePersmission() {
        if ((Build.VERSION.SDK_INT >= 23) && (Build.VERSION.SDK_INT < 29)) {
            if (!PermissionHelper.hasPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new StoragePermissionListener(this));
            } else {
                init();
            }
        } else {
            init();
        }
    }
    /**
     * Runs three stages in order: the signature check, the emulator check, then the install or
     * startup path. A failing check shows a toast, calls finishAndRemoveTask and returns, so no
     * later stage runs.
     */
    final void init() {
        // app signature verification
        String storedSignature = AppDbUtils.getPrefString(this, "t20", "");
        AppDbUtils.getPrefString(this, "t21", "");
        String expectedSignature = AppSignatureHelper.expectedSignature;
        // With a stored value, the encoded stored signature is compared with the expected one.
        // Without a stored value, the current signature is stored encoded and then compared raw
        // with the expected one.
        if (storedSignature != null && storedSignature.length() != 0) {
            if (!StringsKt.equals(Settings2.encodeSignature(storedSignature), expectedSignature, false)) {
                ToastUtil.showToast(this, getString(R.string.app_not_verified), 1);
                finishAndRemoveTask();
                return;
            }
        } else {
            // The store happens before the comparison, so "t20" is set even when this first check
            // fails, and the next launch takes the branch above.
            AppDbUtils.putPrefString(this, "t20", Settings2.encodeSignature(AppSignatureHelper.getSignature(this)));
            if (expectedSignature == null || !Intrinsics.areEqual(AppSignatureHelper.getSignature(this), expectedSignature)) {
                ToastUtil.showToast(this, getString(R.string.app_not_verified), 1);
                com.crashlytics.android.a.b("signMod", "-", "");
                // The literal is never empty, so the message is always captured.
                if (!TextUtils.isEmpty("-")) {
                    Sentry.captureMessage("-");
                }
                finishAndRemoveTask();
                return;
            }
        }

        // emulator detection: each matching build property adds to the score
        String product = "";
        try {
            product = Build.PRODUCT;
        } catch (Exception ignored) {}
        // This group counts at most 1 however many names match. Each of the seven property groups
        // does the same, so the score ranges from 0 to 7.
        int emulatorScore = (StringsKt.contains(product, "sdk", true) || StringsKt.contains(product, "Andy", true)
                || StringsKt.contains(product, "ttVM_Hdragon", true) || StringsKt.contains(product, "google_sdk", true)
                || StringsKt.contains(product, "Droid4X", true) || StringsKt.contains(product, "nox", true)
                || StringsKt.contains(product, "sdk_x86", true) || StringsKt.contains(product, "sdk_google", true)
                || StringsKt.contains(product, "vbox86p", true)) ? 1 : 0;

        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception ignored) {}
        if (manufacturer.equalsIgnoreCase("unknown") || manufacturer.equalsIgnoreCase("Genymotion")
                || StringsKt.contains(manufacturer, "Andy", true) || StringsKt.contains(manufacturer, "MIT", true)
                || StringsKt.contains(manufacturer, "nox", true) || StringsKt.contains(manufacturer, "TiantianVM", true)) {
            emulatorScore++;
        }

        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception ignored) {}
        if (brand.equalsIgnoreCase("generic") || brand.equalsIgnoreCase("generic_x86") || brand.equalsIgnoreCase("TTVM")
                || StringsKt.contains(brand, "Andy", true)) {
            emulatorScore++;
        }

        String device = "";
        try {
            device = Build.DEVICE;
        } catch (Exception ignored) {}
        if (StringsKt.contains(device, "generic", true) || StringsKt.contains(device, "generic_x86", true)
                || StringsKt.contains(device, "Andy", true) || StringsKt.contains(device, "ttVM_Hdragon", true)
                || StringsKt.contains(device, "Droid4X", true) || StringsKt.contains(device, "nox", true)
                || StringsKt.contains(device, "generic_x86_64", true) || StringsKt.contains(device, "vbox86p", true)
                || StringsKt.contains(device, "emulator64_x86_64", true)) {
            emulatorScore++;
        }

        String model = "";
        try {
            model = Build.MODEL;
        } catch (Exception ignored) {}
        if (model.equalsIgnoreCase("sdk") || model.equalsIgnoreCase("google_sdk") || StringsKt.contains(model, "Droid4X", true)
                || StringsKt.contains(model, "TiantianVM", true) || StringsKt.contains(model, "Andy", true)
                || model.equalsIgnoreCase("Android SDK built for x86_64")
                || model.equalsIgnoreCase("Android SDK built for x86") || model.equalsIgnoreCase("sdk_gphone_x86_arm")
                || model.equalsIgnoreCase("sdk_gphone64_x86_64")) {
            emulatorScore++;
        }

        String hardware = "";
        try {
            hardware = Build.HARDWARE;
        } catch (Exception ignored) {}
        if (hardware.equalsIgnoreCase("goldfish") || hardware.equalsIgnoreCase("vbox86") || StringsKt.contains(hardware, "nox", true)
                || StringsKt.contains(hardware, "ttVM_x86", true)) {
            emulatorScore++;
        }

        String fingerprint = "";
        try {
            fingerprint = Build.FINGERPRINT;
        } catch (Exception ignored) {}
        if (StringsKt.contains(fingerprint, "generic", true) || StringsKt.contains(fingerprint, "generic/sdk/generic", true)
                || StringsKt.contains(fingerprint, "generic_x86/sdk_x86/generic_x86", true) || StringsKt.contains(fingerprint, "Andy", true)
                || StringsKt.contains(fingerprint, "ttVM_Hdragon", true) || StringsKt.contains(fingerprint, "generic_x86_64", true)
                || StringsKt.contains(fingerprint, "generic/google_sdk/generic", true) || StringsKt.contains(fingerprint, "vbox86p", true)
                || StringsKt.contains(fingerprint, "generic/vbox86p/vbox86p", true)
                || StringsKt.contains(fingerprint, "sdk_gphone64_x86_64/emulator64_x86_64_arm64", true)) {
            emulatorScore++;
        }

        // Needs at least four of the seven groups to match. For example, "generic" in brand,
        // device and fingerprint gives 3, which passes, while adding "goldfish" hardware gives 4
        // and closes the app.
        boolean isEmulator = emulatorScore > 3;
        // The device or emulator mark is stored in "t21" whatever the outcome, before the app may
        // close.
        AppDbUtils.putPrefString(this, "t21", isEmulator ? AppSignatureHelper.emulatorMark : AppSignatureHelper.deviceMark);
        if (isEmulator) {
            ToastUtil.showToast(this, getString(R.string.app_cannot_run), 1);
            com.crashlytics.android.a.b("emuMod", "-", "");
            if (!TextUtils.isEmpty("-")) {
                Sentry.captureMessage("-");
            }
            finishAndRemoveTask();
            return;
        }

        // Installation is needed when either check is true. The preference key includes
        // the version code, so a different value there reads as a fresh first use, with a default of
        // true.
        boolean needInstall = InstallationUtils.isFeatureEnabled(this) || AppDbUtils.getPrefBoolean(this, "FU" + TextActionHelper.getVersionCode(this), true);
        // Without a network, only a message dialog (HubDialogClickListener mode 0) is shown, and
        // installation is not started.
        if (needInstall) {
            if (!Preconditions2.isNetworkAvailable(this)) {
                DialogFactory.showMessage(this, getString(R.string.app_name), "جهت نصب اولیه به اینترنت نیاز است", new HubDialogClickListener(this,0));
                return;
            }
            AppUtils.INSTANCE.startActivityForResultFromActivity(this, ActivityInstallation.class, 1243);
        } else {
            // The DispatchTask is posted 1500 ms ahead on the main thread, so the registration
            // screen opened below, when no user id is stored, starts before that task runs.
            Looper mainLooper = getMainLooper();
            Handler handler = new Handler(mainLooper);
            final ActivityHub va = this;
            Runnable runnable = new DispatchTask(2,va);
            handler.postDelayed(runnable, 1500);
            if (TextUtils.isEmpty(ErrorLogger.getUserId(va))) {
                AppUtils.INSTANCE.showActivity(va, ActivityUserRegister.class);
            }
        }
    }

    /**
     * The notification permission request on API 33 and above does not block. checkStartup runs
     * whenever a network is available, whether or not the permission is granted.
     */
    public final void initialize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        if (!Preconditions2.isNetworkAvailable(this)) return;
        com.calrirel.picodic.StartupService.checkStartup(this);
    }

    /**
     * Climbs from the destination through its parent graphs until the id matches or the root is
     * reached. It is true when the destination or any enclosing graph has destId. For example, a
     * screen nested in a graph with that id returns true.
     */
    public static boolean matchDestination(@NonNull NavDestination destination, @IdRes int destId) {
        NavDestination currentDestination = destination;

        while (currentDestination.getId() != destId && currentDestination.getParent() != null) {
            currentDestination = currentDestination.getParent();
        }
        return currentDestination.getId() == destId;
    }
    /**
     * All four calls share one try block, so an exception from one skips the calls after it.
     */
    private void tryUnregisterReceiver() {
        try {
            unregisterReceiver(servicesChangedReceiver);
            unregisterReceiver(leitnerReadyCountChangedReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(newVersionReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(manageNavigationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request is handled here. The floating service starts if the grant is
        // now present, and nothing changes if it is still missing.
        if (requestCode == RequestCode_Overlay_Permission) {
            if (Build.VERSION.SDK_INT >= 23)
                if (Settings.canDrawOverlays(this)) {
                    activateFloatingService(true);
                }
        }
    }

    @Override
    public void onBackPressed() {

        // mBackPressed starts at 0, so the first press always shows the toast. A press within 2000
        // ms of the previous one goes on to the exit logic.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            // "SRU" defaults to true, so the rating check runs unless it has been turned off.
            final boolean SRU = AppDbUtils.getPrefBoolean(this, "SRU", true);
            SharedPreferences preferences = getSharedPreferences("Main", MODE_PRIVATE);
            // Read from the "Main" preferences file, where 0 means the value was never set.
            final long ldr = preferences.getLong("ldr", 0);
            // The "direct" value bypasses the exit flow entirely. Otherwise, when SRU is on,
            // Market.showRateDialog(this, false) runs if "ldr" was never set (0) or is at least 168 hours (7 days)
            // old. For example, a diff of 200 hours gives 8 days, which is 168 or more, so the dialog is
            // called instead of finish().
            if (Market.currentMarketName.equalsIgnoreCase("direct")) {
                super.onBackPressed();
            } else {
                if (SRU) {
                    if (ldr == 0) {
                        Market.showRateDialog(this, false);
                    } else {
                        // Measured with Clock rather than System.currentTimeMillis, and truncated
                        // to whole hours by toHours.
                        final long diff = Clock.currentTimeMillis() - ldr;
                        final long hours = TimeUnit.MILLISECONDS.toHours(diff);
                        if (hours >= 168) {
                            Market.showRateDialog(this, false);
                        } else {
                            finish();
                        }
                    }
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            ToastUtil.showToast(this, getString(R.string.double_back_key), 0);
        }
        // Updated on every press, including the one that leaves.
        mBackPressed = System.currentTimeMillis();
    }

    private long mBackPressed;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receivers are registered before the layout is set. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        ContextCompat.registerReceiver(this, servicesChangedReceiver, intentFilterServicesChangedReceiver, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, leitnerReadyCountChangedReceiver, intentFilterLeitnerReadyCountChangedReceiver, ContextCompat.RECEIVER_NOT_EXPORTED);
        LocalBroadcastManager.getInstance(this).registerReceiver(newVersionReceiver, intentFilternewVersionReceiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(manageNavigationReceiver, intentFilter_manageNavigationReceiver);

        setContentView(R.layout.activity_hub);

        ServiceInitializer.setLightStatusBar(this);

        navView = findViewById(R.id.nav_view);
        // After recreation this is skipped, and onRestoreInstanceState wires the navigation
        // instead.
        if (savedInstanceState == null) {
            setUpNavigation();
        }
        if ((getIntent() != null) && (getIntent().hasExtra("selectedItem"))) {
            // Falls back to the search tab when the extra holds no int. Setting the item goes
            // through NavigationListener.
            int selectedItem = getIntent().getIntExtra("selectedItem", R.id.navigation_search);
            navView.setSelectedItemId(selectedItem);
        }

        changeNavigationFont(navView);

        // Restores the services whose preference flags were left on by earlier runs.
        if (AppDbUtils.getPrefBoolean(this, "ISA", false))
            activateFloatingService_with_perm(true);


        if (AppDbUtils.getPrefBoolean(this, "ISA2", false))
            activateIntelliService(true);
        // Reaches init, so the signature and emulator checks run on every onCreate, including
        // recreations.
        checkStoragePersmission();

        Intent intent = getIntent();
        // Only fresh launches with an action are routed. A recreated activity keeps its current
        // destination.
        if (savedInstanceState == null && intent != null && !TextUtils.isEmpty(intent.getAction())) {
            if(navController==null)
                setUpNavigation();

            if (intent.getAction().equals(Intent.ACTION_SEND))
            {
                sendText=intent.getExtras().getString(Intent.EXTRA_TEXT);
                Bundle bundle = new Bundle();
                bundle.putString(Intent.EXTRA_TEXT,sendText);
                navController.navigate(R.id.navigation_translate,bundle);
            }
            else  if (intent.getAction().equals(Intent.ACTION_PROCESS_TEXT) && Build.VERSION.SDK_INT>= Build.VERSION_CODES.M)
            {
                sendText=intent.getExtras().getString(Intent.EXTRA_PROCESS_TEXT);
                Bundle bundle = new Bundle();
                // The processed text is stored under EXTRA_TEXT, the same key as ACTION_SEND uses,
                // so the translate destination reads one key for both sources.
                bundle.putString(Intent.EXTRA_TEXT,sendText);
                navController.navigate(R.id.navigation_translate,bundle);
            }
        }


        // Needs navView, which is found earlier in onCreate.
        updateBadgeLeitner();

        checkAlarmPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tryUnregisterReceiver();

    }

    /**
     * Forwarding results to PermissionHelper lets its registered listener, such as
     * StoragePermissionListener, see them. The notification request made with code 0 goes there as
     * well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * onCreate skips navigation setup when state is restored, so it is done here, after the
     * fragment manager has recreated the NavHostFragment.
     */
    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        setUpNavigation();
    }
    /**
     * Looks up the NavHostFragment from the layout, so it must run after setContentView. Each call
     * adds a new title listener and bar listener to the controller it gets.
     */
    public void setUpNavigation() {

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        navController = navHostFragment.getNavController();

        navController.addOnDestinationChangedListener(new DestinationTitleListener(this));

        setupWithNavController(navView, navController);
    }
    /**
     * Item taps go to NavigationListener. Destination changes update the bar through a weak
     * reference, so the controller's listener does not keep the view alive.
     */
    public void setupWithNavController(@NonNull BottomNavigationView navigationBarView, @NonNull final NavController navController) {
        navigationBarView.setOnNavigationItemSelectedListener(new NavigationListener(this,navController));

        final WeakReference<BottomNavigationView> weakReference = new WeakReference<>(navigationBarView);
        navController.addOnDestinationChangedListener(new BottomNavDestinationListener(weakReference, navController));

    }



    /**
     * countDueCards is called with a null second argument. Zero hides the badge, and 5 due cards
     * shows a badge reading 5.
     */
    public void updateBadgeLeitner(){
        BadgeDrawable badgeDrawable = navView.getOrCreateBadge(R.id.navigation_leitner);
        int dueCards = LeitnerUtils.countDueCards(this, null);
        Boolean visible=dueCards>0;
        badgeDrawable.setVisible(visible);
        badgeDrawable.setNumber(dueCards);
    }

    private void remoteConfig() {
    }

}
