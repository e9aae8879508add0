/*
 * Handles clicks on a settings switch that shows or hides the floating service. Each click stores
 * the inverse of the switch state as the hidden flag; only when the ISA preference is true does it
 * also send FloatingService a show or hide intent. Failures to start the service are printed and
 * passed to ErrorLogger, and the click always reports as handled.
 */
package ir.tapsell.plus;

import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import com.calrirel.picodic.FloatingService;
import com.calrirel.picodic.FragmentMainSetting;

public final class FloatingServiceToggleListener implements Preference.OnPreferenceClickListener {
    public final FragmentMainSetting fragment;
    public final SwitchPreferenceCompat switchPreference;

    public FloatingServiceToggleListener(FragmentMainSetting fragmentMainSetting, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragmentMainSetting;
        this.switchPreference = switchPreferenceCompat;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = this.fragment;
        TwoStatePreference switchPreference = this.switchPreference;
        // The preference records whether the service is hidden, so a checked switch writes false
        // and an unchecked one writes true.
        AppDbUtils.putPrefBoolean(fragment.getActivity(), "float_service_hidden", !switchPreference.isChecked());
        if (AppDbUtils.getPrefBoolean(fragment.getActivity(), "ISA", false)) {
            FragmentActivity activity = fragment.getActivity();
            boolean showPref = switchPreference.isChecked();
            int flag = FloatingService.defaultFlag;
            try {
                Intent intent = new Intent(activity, FloatingService.class);
                // A checked switch sends the "FloatingService.SHOW" action and an unchecked one
                // "FloatingService.Hide"; the two strings differ in case.
                if (showPref) {
                    intent.setAction("FloatingService.SHOW");
                } else {
                    intent.setAction("FloatingService.Hide");
                }
                int sdk = Build.VERSION.SDK_INT;
                // API 34 and above, and anything below 26, use plain startService. API 26 to 33 go
                // through ContextCompat.startForegroundService.
                if (sdk >= 34) {
                    activity.startService(intent);
                } else if (sdk >= 26) {
                    ContextCompat.startForegroundService(activity, intent);
                } else {
                    activity.startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.logException("FS-startService", e);
            }
        }
        // Returning true marks the click as consumed.
        return true;
    }
}
