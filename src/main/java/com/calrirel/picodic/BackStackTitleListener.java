/*
 * Keeps the settings activity's title in step with its fragment back stack, choosing between the
 * activity's own title and the title field it holds.
 */
package com.calrirel.picodic;

import androidx.fragment.app.FragmentManager;

public final class BackStackTitleListener implements FragmentManager.OnBackStackChangedListener {
    public final ActivitySettingBase activity;

    public BackStackTitleListener(ActivitySettingBase activitySettingBase) {
        this.activity = activitySettingBase;
    }

    @Override
    public final void onBackStackChanged() {
        ActivitySettingBase settingBaseActivity = this.activity;
        // An empty back stack means only the root screen is showing, so the title is read back
        // from getActivityTitle().
        if (settingBaseActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {

            settingBaseActivity.setTitle(settingBaseActivity.getActivityTitle());
        } else {
            // The field is read at the moment the stack changes, so whatever the activity last
            // stored in title becomes the title.
            settingBaseActivity.setTitle(settingBaseActivity.title);
        }
    }
}
