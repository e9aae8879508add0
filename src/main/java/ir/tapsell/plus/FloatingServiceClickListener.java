/*
 * Handles a preference click by calling activateFloatingService_with_perm(true) when the
 * fragment's chkFloatService is checked, and activateFloatingService(false) otherwise. Either way
 * it returns true, so the click counts as handled.
 */
package ir.tapsell.plus;

import androidx.preference.Preference;

import com.calrirel.picodic.FragmentMainSetting;

public final class FloatingServiceClickListener implements Preference.OnPreferenceClickListener {
    public final FragmentMainSetting fragment;

    public FloatingServiceClickListener(FragmentMainSetting fragmentMainSetting) {
        this.fragment = fragmentMainSetting;
    }

    public final boolean onPreferenceClick(Preference preference) {
        FragmentMainSetting fragmentMainSetting = this.fragment;
        if (fragmentMainSetting.chkFloatService.isChecked()) {
            fragmentMainSetting.activateFloatingService_with_perm(true);
            return true;
        }
        fragmentMainSetting.activateFloatingService(false);
        return true;
    }
}
