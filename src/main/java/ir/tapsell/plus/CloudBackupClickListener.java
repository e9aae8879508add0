/*
 * Preference click handler that starts the profile activity for a result from the fragment's
 * activity, with the backup page selected.
 */
package ir.tapsell.plus;

import android.content.Intent;

import androidx.preference.Preference;

import com.calrirel.picodic.leitner.FragmentSetting;
import com.calrirel.picodic.user.ActivityProfile;

/**
 * "Cloud backup" row of the Leitner settings: opens the profile screen on its backup page (type 1),
 * as the account tab's backup button does.
 */
public final class CloudBackupClickListener implements Preference.OnPreferenceClickListener {
    public final FragmentSetting fragment;

    public CloudBackupClickListener(FragmentSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        // The result comes back under request code 1240; returning true marks the click as
        // handled, so no default preference action follows.
        AppUtils.startActivityForResultSafely(fragment.getActivity(), ActivityProfile.class, intent, 1240);
        return true;
    }
}
