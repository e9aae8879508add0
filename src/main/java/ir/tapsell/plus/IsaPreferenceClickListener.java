/*
 * Click handler for a settings preference that starts FloatingService from the fragment's activity
 * when the ISA preference is on.
 */
package ir.tapsell.plus;

import androidx.preference.Preference;

import com.calrirel.picodic.FloatingService;
import com.calrirel.picodic.FragmentMainSetting;

public final class IsaPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final FragmentMainSetting fragment;

    public IsaPreferenceClickListener(FragmentMainSetting fragmentMainSetting) {
        this.fragment = fragmentMainSetting;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        FragmentMainSetting fragment = this.fragment;
        // ISA is false when unset; both paths return true, so the click counts as handled either
        // way.
        if (AppDbUtils.getPrefBoolean(fragment.getActivity(), "ISA", false)) {
            FloatingService.startFromActivity(fragment.getActivity());
            return true;
        }
        return true;
    }
}
