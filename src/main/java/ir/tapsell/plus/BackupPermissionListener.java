/*
 * Settings click handler that starts a backup from the fragment. On API 23 and later it first
 * requests write-storage permission, passing a QuizHolder of kind 15 that wraps this listener as
 * the callback. Older versions back up at once, and every click is reported as handled.
 */
package ir.tapsell.plus;

import android.os.Build;

import androidx.preference.Preference;

import com.calrirel.picodic.leitner.FragmentSetting;

public final class BackupPermissionListener implements Preference.OnPreferenceClickListener {
    public final FragmentSetting fragment;

    public BackupPermissionListener(FragmentSetting fragmentSetting) {
        this.fragment = fragmentSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // storage permission is requested at runtime from API 23
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionHelper.requestPermission(this.fragment, "android.permission.WRITE_EXTERNAL_STORAGE", new QuizHolder(15, this));
        } else {
            this.fragment.doBackup();
        }
        return true;
    }
}
