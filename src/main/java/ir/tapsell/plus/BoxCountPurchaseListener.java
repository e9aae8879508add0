/*
 * Forwards a tap on the row to Sy.checkAccess with the hosting activity, 10 and a null third
 * argument, and always reports the click as handled.
 */
package ir.tapsell.plus;

import androidx.preference.Preference;

import com.calrirel.picodic.leitner.FragmentSetting;

/**
 * The locked "box count" row of the Leitner settings: the box count can be changed only after
 * buying package 10, so a tap shows the purchase dialog.
 */
public final class BoxCountPurchaseListener implements Preference.OnPreferenceClickListener {
    public final FragmentSetting fragment;

    public BoxCountPurchaseListener(FragmentSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Sy.checkAccess(fragment.getActivity(), 10, null);
        return true;
    }
}
