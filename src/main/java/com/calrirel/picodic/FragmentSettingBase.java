/*
 * Base class for settings fragments. It tints every preference icon with the theme's primary
 * color, shows list preferences in a custom dialog and paints the page background with the theme's
 * surface color. Subclasses must call its onCreatePreferences after loading their preferences,
 * because the tinting walks whatever screen exists at that moment.
 */
package com.calrirel.picodic;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.calrirel.picodic.utils.CustomListPreferenceDialogFragmentCompat;
import ir.tapsell.plus.ThemeUtils;


public class FragmentSettingBase extends PreferenceFragmentCompat {

    /**
     * Walks the tree recursively: a group is tinted itself and then each child, so icons in nested
     * screens and categories all get the color. A null preference ends that branch.
     */
    private void tintIcons(Preference preference, int color){
        if (preference == null)
            return;
        if (preference instanceof PreferenceGroup){
            PreferenceGroup preferenceGroup = (PreferenceGroup) preference;
            tintPreference(preference, color);
            for (int i = 0; i < preferenceGroup.getPreferenceCount(); i++) {
                tintIcons(preferenceGroup.getPreference(i), color);
            }
        } else {
            tintPreference(preference, color);
        }
    }

    private void tintPreference(Preference preference, int color) {
        Drawable unwrappedDrawable = preference.getIcon();
        if(unwrappedDrawable != null) {
            // mutate() gives this drawable its own state, so the color filter does not spread to
            // other places that use the same drawable resource.
            Drawable drawable = unwrappedDrawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            preference.setIcon(drawable);
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        tintIcons(getPreferenceScreen(), ThemeUtils.getPrimaryColor(getActivity()));

    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof ListPreference) {
            // List preferences open the custom dialog, keyed by the preference key and targeted at
            // this fragment. The tag is the one the preference library uses for its own dialogs.
            // Other preference types keep the default dialog.
            final CustomListPreferenceDialogFragmentCompat listPreferenceDialogFragmentCompat = CustomListPreferenceDialogFragmentCompat.newInstance(preference.getKey());
            listPreferenceDialogFragmentCompat.setTargetFragment(this, 0);
            listPreferenceDialogFragmentCompat.show(getFragmentManager(),"androidx.preference.PreferenceFragment.DIALOG");
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(ThemeUtils.getSurfaceColor(getActivity()));
    }
}
