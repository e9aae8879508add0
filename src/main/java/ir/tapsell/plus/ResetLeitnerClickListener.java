/*
 * When the reset preference is clicked, shows a confirmation dialog with the reset title and body.
 * The yes button goes to a handler of kind 15 that receives this listener, and the no button gets
 * a null listener. Returning true marks the click as handled.
 */
package ir.tapsell.plus;

import androidx.preference.Preference;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.FragmentSetting;

public final class ResetLeitnerClickListener implements Preference.OnPreferenceClickListener {
    public final FragmentSetting fragment;

    public ResetLeitnerClickListener(FragmentSetting fragmentSetting) {
        this.fragment = fragmentSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        DialogBuilder d = DialogFactory.create(this.fragment.getActivity(), R.string.reset_leitner_title, R.string.reset_leitner_body);
        d.setYesButton(new DialogClickHandler(15, this));
        d.setNoButton(null);
        d.show();
        return true;
    }
}
