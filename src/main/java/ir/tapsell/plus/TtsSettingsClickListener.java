/*
 * Preference click handler that opens the system text-to-speech settings through an Intent action
 * string. If no activity handles that action, it catches ActivityNotFoundException and shows a
 * fixed toast. It returns true either way, so the click always counts as handled.
 */
package ir.tapsell.plus;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.calrirel.picodic.FragmentMainSetting;

public final class TtsSettingsClickListener implements Preference.OnPreferenceClickListener {
    public final FragmentMainSetting fragment;

    public TtsSettingsClickListener(final FragmentMainSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final Fragment fragment = this.fragment;
        try {
            final Intent intent = new Intent();
            intent.setAction("com.android.settings.TTS_SETTINGS");
            intent.setFlags(268435456);
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // The last argument, 0, is passed to ToastUtil as the duration.
            ToastUtil.showToast(fragment.getActivity(), "\u0627\u06cc\u0646 \u0628\u0633\u062a\u0647 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0646\u0635\u0628 \u0627\u0633\u062a", 0);
        }
        return true;
    }
}
