/*
 * Preference click handler that asks for confirmation before deleting all Leitner data. It builds
 * a yes/no dialog on the owning fragment's activity and delegates the actual confirmation action
 * to a dispatcher.
 */
package ir.tapsell.plus;

import androidx.preference.Preference;

import com.calrirel.picodic.leitner.FragmentSetting;

public final class DeleteLeitnerClickListener implements Preference.OnPreferenceClickListener {

    public final FragmentSetting fragment;

    public DeleteLeitnerClickListener(FragmentSetting fragmentSetting) {
        this.fragment = fragmentSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DialogBuilder dialog = DialogFactory.create(this.fragment.getActivity(), com.calrirel.picodic.R.string.delete_all_leitner_title, com.calrirel.picodic.R.string.delete_all_leitner_body);
        // The yes action is an ActionDispatcher built with code 13 and this listener; the no
        // button gets a null action.
        dialog.setYesButton(new ActionDispatcher(13, this));
        dialog.setNoButton(null);
        dialog.show();
        // Returning true reports the click as handled to the preference framework.
        return true;
    }
}
