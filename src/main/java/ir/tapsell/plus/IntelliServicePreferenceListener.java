/*
 * Shows the duration and show-notfound preferences only while the changed preference's new value
 * is "0", and hides them for any other value.
 */
package ir.tapsell.plus;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

public final class IntelliServicePreferenceListener implements Preference.OnPreferenceChangeListener {
    public final PreferenceScreen screen;

    public IntelliServicePreferenceListener(PreferenceScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        PreferenceGroup group = screen;


        // newValue must be non-null and both keys must exist under the screen, or a
        // NullPointerException is thrown.
        group.findPreference("pref_setting_intelli_service_duration").setVisible("0".equalsIgnoreCase(newValue.toString()));
        group.findPreference("pref_setting_intelli_service_show_notfound").setVisible("0".equalsIgnoreCase(newValue.toString()));

        // Returning true lets the new value be stored.
        return true;
    }
}
