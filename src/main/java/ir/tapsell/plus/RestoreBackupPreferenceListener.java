/*
 * Preference click handler that starts a backup restore. On API 23 and later, it first requests
 * the external-storage read permission, passing a TaggedHolder for this listener. Earlier versions
 * grant permissions at install, so the restore runs at once. Both paths return true to mark the
 * click as handled.
 */
package ir.tapsell.plus;

import android.os.Build;

import androidx.preference.Preference;

import com.calrirel.picodic.leitner.FragmentSetting;

public final class RestoreBackupPreferenceListener implements Preference.OnPreferenceClickListener {
    public final FragmentSetting fragment;

    public RestoreBackupPreferenceListener(FragmentSetting fragmentSetting) {
        this.fragment = fragmentSetting;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionHelper.requestPermission(this.fragment, "android.permission.READ_EXTERNAL_STORAGE", new TaggedHolder(15, this));
            return true;
        }
        this.fragment.doRestore();
        return true;
    }
}
