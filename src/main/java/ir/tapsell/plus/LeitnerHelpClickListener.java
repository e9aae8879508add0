/*
 * Preference click listener that shows a message dialog with the Leitner box title and help text
 * taken from string resources.
 */
package ir.tapsell.plus;

import androidx.preference.Preference;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.FragmentSetting;

/**
 * "Help" row of the Leitner settings: explains how the Leitner box works.
 */
public final class LeitnerHelpClickListener implements Preference.OnPreferenceClickListener {
    public final FragmentSetting fragment;

    public LeitnerHelpClickListener(FragmentSetting fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DialogFactory.showMessage(fragment.getActivity(), fragment.getString(R.string.title_leitnerBox),
                fragment.getString(R.string.leitner_help_body), null);
        // Returning true tells the preference framework the click is handled, so no further
        // default action runs.
        return true;
    }
}
