package com.calrirel.picodic;

import androidx.activity.BackEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.tapsell.plus.zl;

/**
 * Keeps the settings toolbar title in step with the fragment back stack.
 */
public final class BackStackTitleListener implements FragmentManager.OnBackStackChangedListener {
    public final ActivitySettingBase activity;

    public BackStackTitleListener(ActivitySettingBase activitySettingBase) {
        this.activity = activitySettingBase;
    }

    @Override
    public final void onBackStackChangeCancelled() {
        zl.a(this);
    }

    @Override
    public final void onBackStackChangeCommitted(Fragment fragment, boolean z) {
        zl.b(this, fragment, z);
    }

    @Override
    public final void onBackStackChangeProgressed(BackEventCompat backEventCompat) {
        zl.c(this, backEventCompat);
    }

    @Override
    public final void onBackStackChangeStarted(Fragment fragment, boolean z) {
        zl.d(this, fragment, z);
    }

    @Override
    public final void onBackStackChanged() {
        ActivitySettingBase settingBaseActivity = this.activity;
        // An empty stack means the root screen, so the activity's own title is restored; otherwise
        // the stored title field is shown.
        if (settingBaseActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {

            settingBaseActivity.setTitle(settingBaseActivity.getActivityTitle());
        } else {
            settingBaseActivity.setTitle(settingBaseActivity.title);
        }
    }
}
