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

import ir.tapsell.plus.Cw;
import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Dz;
import ir.tapsell.plus.Id;
import ir.tapsell.plus.Nq;
import ir.tapsell.plus.O0;
import ir.tapsell.plus.R0;
import ir.tapsell.plus.S0;
import ir.tapsell.plus.UF;
import ir.tapsell.plus.Vo;
import ir.tapsell.plus.mq;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.oq;
import ir.tapsell.plus.pq;
import ir.tapsell.plus.wM;
import ir.tapsell.plus.wO;
import ir.tapsell.plus.y8;

import java.util.Timer;

/**
 * First-run screen that shows intro slides while the dictionary data is installed or moved, then
 * checks user registration.
 */
public class ActivityInstallation extends AppCompatActivity {
    /**
     * Request code for starting this screen, and code 1245 is used for the registration screen
     * launched from here.
     */
    public static final int RequestCode_Installation = 1243;
    private static final int TIME = 5000;
    CustomerViewPager viewPager;
    SliderPagerAdapter adapter;
    ConstraintLayout constraintLayout;
    FloatingActionButton btnNext;

    Timer mTimer;
    oq onInstallationListener = new R0(this);
    Handler handler = new Handler(Looper.getMainLooper());
    Handler mHandler = new Handler();
    public PersianTextView txtDesc;
    private int currentItem;
    private boolean isStart;
    private S0 mTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_installation);

        viewPager = (CustomerViewPager) findViewById(R.id.pagerIntroSlider);
        constraintLayout = (ConstraintLayout) findViewById(R.id.constraintLayout);
        btnNext = (FloatingActionButton) findViewById(R.id.btnNext);

        // showAllPages() always returns true, so five slides are shown, which matches the five
        // entries in each SliderItemFragment table.
        adapter = new SliderPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, showAllPages() ? 5 : 1);
        viewPager.setAdapter(adapter);

        txtDesc = (PersianTextView) findViewById(R.id.txtDesc);

        // Swipes are turned off, so slides change only through code such as the Next button.
        viewPager.setPagingEnabled(false);
        changeStatusBarColor();

        doStart();
        btnNext.setOnClickListener(new NextButtonClickListener(this));

        if (pq.a(this)) {
            oq installationListener = onInstallationListener;
            // At least 60 MB must be free in the databases directory
            if (!UF.f(wM.d(getApplicationInfo().dataDir, "databases"), 62914560L)) {
                ((R0) installationListener).a.handler.post(
                        new wO(1, ((R0) installationListener), "فضای کافی برای نصب دیکشنری وجود ندارد(60Mb)"));
                // This returns before any install starts when there is not enough space.
                return;
            }

            // Mode 2 is used only when both flags are still at their default or set true, and
            // every other case uses mode 1.
            if (Dz.o(this, "NV400", true) && Dz.o(this, "isFirst", true)) {
                pq.c(this, 2, false, installationListener);
            } else {
                pq.c(this, 1, false, installationListener);
            }
        } else if (Dz.o(this, "FU" + Vo.a(ActivityInstallation.this), true)) {
            oq installationListener = onInstallationListener;

            if (!UF.f(wM.d(getApplicationInfo().dataDir, "databases"), 62914560L)) {
                oI.a(this, "فضای کافی برای نصب دیکشنری وجود ندارد", 1);
            } else if (Build.VERSION.SDK_INT < 29) {
                pq.c(this, 3, false, installationListener);
            } else {
                // A stored movePicodicDir flag skips the permission step and the dialog.
                if (Dz.o(this, "movePicodicDir", false)) {
                    pq.c(this, 3, false, installationListener);
                } else {
                    if (Cw.c(this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    })) {
                        // Only when both storage permissions are already held is mode 3 started
                        // with true as its third argument.
                        pq.c(ActivityInstallation.this, 3, true, installationListener);
                    } else {
                        // On API 30 and above no dialog is shown and the install goes ahead
                        // without those permissions.
                        if (Build.VERSION.SDK_INT >= 30) {
                            pq.c(this, 3, false, installationListener);
                        } else {
                            String appName = this.getResources().getString(R.string.app_name);
                            String message = "جهت سازگاری دیکشنری با اندرویدهای 10 به بالا،بایستی اطلاعات دیکشنری از جمله دیکشنری های نصب شده به پوشه مخصوص برنامه منتقل شود تا دیگر نیازی به دسترسی به حافظه گوشی نباشد."
                                    + "جهت انتقال نیاز به یکبار دسترسی به حافظه گوشی وجود دارد.\n"
                                    + " در صورت عدم انتقال،دیکشنری های نصب شده و سایر اطلاعات از نسخه قبل دیگر در دسترس نخواهد بود.";

                            // The dialog offers to move the data, using confirmListener, or to
                            // skip the move, using the second mq with 0, and both listeners get
                            // the same install listener.
                            Id dialogBuilder = new Id(this, appName, message);
                            mq confirmListener = new mq(ActivityInstallation.this, installationListener, 1);
                            dialogBuilder.e = "باشه";
                            dialogBuilder.f = confirmListener;
                            dialogBuilder.c("نیازی به انتقال ندارم", new mq(ActivityInstallation.this, installationListener, 0), Dialog.BUTTON_POSITIVE);
                            dialogBuilder.d();
                        }
                    }
                }
            }

        } else {
            // None of the branches matched, so the screen closes without installing anything.
            finish();
        }
        
    }

    @Override
    public void onRequestPermissionsResult(int PermissionRequestCode, @NonNull String[] permissions, @NonNull int[] GrantResults) {
        super.onRequestPermissionsResult(PermissionRequestCode, permissions, GrantResults);
        // Permission results go to Cw, which handles the request made by Cw.c.
        Cw.d(PermissionRequestCode, GrantResults);
    }

    /**
     * Back is ignored, so the user cannot leave while installation is running.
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
     * Moves to the next slide and wraps from the last one to 0, jumping back to 0 without
     * animation and animating every other move.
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
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
// finally change the color
        window.setStatusBarColor(Color.TRANSPARENT);


    }

    /**
     * An empty value from Dc.n counts as not registered and opens the registration screen, and
     * otherwise the two workers run and y8.b continues.
     */
    final void checkUserRegisteration() {
        boolean isUserRegistered = !TextUtils.isEmpty(Dc.n(this));
        if (!isUserRegistered) {
            Nq.y(this, ActivityUserRegister.class, 1245);
        } else {
            ActivePurchaseWorker.run(PicodicApp.instance);
            UpdateUserCreateDateWorker.run(PicodicApp.instance);
            y8.b(this, false, new O0(0, this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful registration result reports RESULT_OK to the caller, and the screen
        // closes whatever the result.
        if (requestCode == 1245 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

}
