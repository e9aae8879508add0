/*
 * Runs the first-launch install screen: a non-swipeable intro slider, moved by the next button,
 * sits over a dictionary install started from onCreate. onCreate picks an install mode from
 * preferences, free space, platform level and storage permission, and gives every start the shared
 * onInstallationListener, which posts messages back through handler. Tapping past the last slide
 * calls checkUserRegisteration. That either opens registration with request code 1245 or finishes
 * with RESULT_OK, and onActivityResult passes the registration outcome on the same way.
 */
package com.calrirel.picodic.install;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.R;
import com.calrirel.picodic.user.ActivityUserRegister;
import com.calrirel.picodic.works.ActivePurchaseWorker;
import com.calrirel.picodic.works.UpdateUserCreateDateWorker;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.FileUtils;
import ir.tapsell.plus.InstallMessageRunnable;
import ir.tapsell.plus.InstallationCallback;
import ir.tapsell.plus.InstallationListener;
import ir.tapsell.plus.InstallationUtils;
import ir.tapsell.plus.MoveDataClickListener;
import ir.tapsell.plus.PermissionHelper;
import ir.tapsell.plus.StoragePaths;
import ir.tapsell.plus.TextActionHelper;
import ir.tapsell.plus.ToastUtil;

import java.util.Timer;

public class ActivityInstallation extends AppCompatActivity {
    public static final int RequestCode_Installation = 1243;
    private static final int TIME = 5000;
    CustomerViewPager viewPager;
    SliderPagerAdapter adapter;
    ConstraintLayout constraintLayout;
    FloatingActionButton btnNext;

    Timer mTimer;
    /**
     * Built with this activity; the casts to InstallationListener in onCreate depend on it staying
     * that concrete type.
     */
    InstallationCallback onInstallationListener = new InstallationListener(this);
    /**
     * Bound to the main looper; the free-space branch posts its message runnable through this
     * handler, so it runs on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    Handler mHandler = new Handler();
    public PersianTextView txtDesc;
    private int currentItem;
    private boolean isStart;
    private InstallationTask mTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These layout flags let content draw under the status bar, which changeStatusBarColor
        // then makes transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_installation);

        viewPager = (CustomerViewPager) findViewById(R.id.pagerIntroSlider);
        constraintLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        btnNext = (FloatingActionButton) findViewById(R.id.btnNext);

        // showAllPages always returns true, so the adapter gets five pages, matching the five
        // entries in each SliderItemFragment array.
        adapter = new SliderPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, showAllPages() ? 5 : 1);
        viewPager.setAdapter(adapter);

        txtDesc = (PersianTextView) findViewById(R.id.txtDesc);

        // Swiping is off, so pages change only through setCurrentItem calls such as the next
        // button's.
        viewPager.setPagingEnabled(false);
        changeStatusBarColor();

        doStart();
        btnNext.setOnClickListener(new NextButtonClickListener(this));

        // Three paths: if the feature is enabled, install mode 2 or 1 runs; otherwise the
        // per-version "FU" preference, which defaults to true, leads to mode 3 variants; with
        // neither, the screen closes at once.
        if (InstallationUtils.isFeatureEnabled(this)) {
            InstallationCallback installationListener = onInstallationListener;
            // At least 60 MB must be free in the databases directory
            if (!StoragePaths.hasFreeSpace(FileUtils.joinPath(getApplicationInfo().dataDir, "databases"), 62914560L)) {
                ((InstallationListener) installationListener).activity.handler.post(
                        new InstallMessageRunnable(1, ((InstallationListener) installationListener), "فضای کافی برای نصب دیکشنری وجود ندارد(60Mb)"));
                // 62914560 bytes is 60 × 1024 × 1024; when less is free, a message runnable with
                // code 1 is posted on the main handler and onCreate returns before any install
                // task starts.
                return;
            }

            // Both preferences default to true, so a fresh install with neither key stored takes
            // mode 2; if either is stored as false, mode 1 runs.
            if (AppDbUtils.getPrefBoolean(this, "NV400", true) && AppDbUtils.getPrefBoolean(this, "isFirst", true)) {
                InstallationUtils.startInstallTask(this, 2, false, installationListener);
            } else {
                InstallationUtils.startInstallTask(this, 1, false, installationListener);
            }
        } else if (AppDbUtils.getPrefBoolean(this, "FU" + TextActionHelper.getVersionCode(ActivityInstallation.this), true)) {
            InstallationCallback installationListener = onInstallationListener;

            // Same 60 MB check as above, but here a toast reports the shortfall and no task
            // starts.
            if (!StoragePaths.hasFreeSpace(FileUtils.joinPath(getApplicationInfo().dataDir, "databases"), 62914560L)) {
                ToastUtil.showToast(this, "فضای کافی برای نصب دیکشنری وجود ندارد", 1);
            } else if (Build.VERSION.SDK_INT < 29) {
                InstallationUtils.startInstallTask(this, 3, false, installationListener);
            } else {
                // On API 29 and up, a stored movePicodicDir of true skips the permission check and
                // starts mode 3 directly.
                if (AppDbUtils.getPrefBoolean(this, "movePicodicDir", false)) {
                    InstallationUtils.startInstallTask(this, 3, false, installationListener);
                } else {
                    // With both storage permissions already granted, mode 3 starts with its third
                    // argument true.
                    if (PermissionHelper.hasPermissions(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    })) {
                        InstallationUtils.startInstallTask(ActivityInstallation.this, 3, true, installationListener);
                    } else {
                        // On API 30 and up without those permissions, mode 3 starts with false, so
                        // only API 29 without them reaches the dialog below.
                        if (Build.VERSION.SDK_INT >= 30) {
                            InstallationUtils.startInstallTask(this, 3, false, installationListener);
                        } else {
                            String appName = this.getResources().getString(R.string.app_name);
                            String message = "جهت سازگاری دیکشنری با اندرویدهای 10 به بالا،بایستی اطلاعات دیکشنری از جمله دیکشنری های نصب شده به پوشه مخصوص برنامه منتقل شود تا دیگر نیازی به دسترسی به حافظه گوشی نباشد."
                                    + "جهت انتقال نیاز به یکبار دسترسی به حافظه گوشی وجود دارد.\n"
                                    + " در صورت عدم انتقال،دیکشنری های نصب شده و سایر اطلاعات از نسخه قبل دیگر در دسترس نخواهد بود.";

                            // The dialog offers to move the data, using confirmListener, or to
                            // skip the move, using the second listener with 0, and both listeners get
                            // the same install listener.
                            DialogBuilder dialogBuilder = new DialogBuilder(this, appName, message);
                            MoveDataClickListener confirmListener = new MoveDataClickListener(ActivityInstallation.this, installationListener, 1);
                            dialogBuilder.positiveText = "باشه";
                            dialogBuilder.positiveListener = confirmListener;
                            dialogBuilder.setNegativeButton2("نیازی به انتقال ندارم", new MoveDataClickListener(ActivityInstallation.this, installationListener, 0), Dialog.BUTTON_POSITIVE);
                            dialogBuilder.show();
                        }
                    }
                }
            }

        } else {
            // Neither install condition holds, so the screen closes without setting a result.
            finish();
        }
        
    }

    @Override
    public void onRequestPermissionsResult(int PermissionRequestCode, @NonNull String[] permissions, @NonNull int[] GrantResults) {
        super.onRequestPermissionsResult(PermissionRequestCode, permissions, GrantResults);
        // Permission results go to PermissionHelper, which handles the request made through it.
        PermissionHelper.onRequestPermissionsResult(PermissionRequestCode, GrantResults);
    }

    /**
     * Back presses are ignored: the body is empty and super is not called, so the activity stays
     * on screen.
     */
    @Override
    public void onBackPressed() {

    }

    private void doStart() {


    }

    private boolean showAllPages() {
        return true;
    }

    /**
     * Moves one page forward with animation and wraps from the last page to 0 without animation;
     * with five pages, item 4 jumps to 0 while item 2 slides to 3.
     */
    private void changePageView() {
        currentItem = viewPager.getCurrentItem();
        if (currentItem == adapter.getCount() - 1)
            currentItem = 0;
        else
            currentItem++;

        if (currentItem == 0)
            viewPager.setCurrentItem(currentItem, false);
        else
            viewPager.setCurrentItem(currentItem, true);
    }

    private void changeStatusBarColor() {

        Window window = getWindow();
        // setStatusBarColor only takes effect on a window that has
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
// finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);


    }

    /**
     * An empty user id counts as not registered and opens the registration screen, and
     * otherwise the two workers run and the screen ends with RESULT_OK.
     */
    final void checkUserRegisteration() {
        // TextUtils.isEmpty also treats a null user id as empty, so null leads to registration
        // too.
        boolean isUserRegistered = !TextUtils.isEmpty(ErrorLogger.getUserId(this));
        if (!isUserRegistered) {
            // Request code 1245 must match the check in onActivityResult.
            AppUtils.INSTANCE.startActivityForResultFromActivity(this, ActivityUserRegister.class, 1245);
        } else {
            // Both workers are started with the application instance rather than this activity,
            // which finishes right after.
            ActivePurchaseWorker.run(PicodicApp.instance);
            UpdateUserCreateDateWorker.run(PicodicApp.instance);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful registration (1245 with RESULT_OK) sets RESULT_OK; any other result,
        // including a cancelled registration, closes the screen without one, leaving the caller
        // with the default RESULT_CANCELED.
        if (requestCode == 1245 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

}
