/*
 * Choice listener for a Leitner box settings fragment: picking an item opens a confirmation dialog
 * titled from resources, and only the yes button carries on, through a
 * RestoreLeitnerBackupListener built from this listener and the chosen index.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.R;
import com.calrirel.picodic.leitner.FragmentSetting;

import java.util.List;

public final class LeitnerBoxDialogListener implements ChoiceListener {
    public final FragmentSetting fragment;
    public final List list;

    public LeitnerBoxDialogListener(FragmentSetting fragmentSetting, List list2) {
        this.fragment = fragmentSetting;
        this.list = list2;
    }

    @Override
    public final void onItemSelected(int which) {
        DialogBuilder dialogBuilder = new DialogBuilder(this.fragment.getActivity(), this.fragment.getString(R.string.title_leitnerBox), "\u062a\u0645\u0627\u0645 \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u0634\u0645\u0627 \u062d\u0630\u0641 \u0648 \u06a9\u0627\u0631\u062a \u0647\u0627\u06cc \u0641\u0627\u06cc\u0644 \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u062c\u0627\u06cc\u06af\u0632\u06cc\u0646 \u0645\u06cc \u0634\u0648\u062f.\u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0627\u0646\u062c\u0627\u0645 \u0634\u0648\u062f\u061f");
        // The yes listener gets both this object and the chosen index, so it can reach the
        // fragment and stored list along with the selection.
        dialogBuilder.setYesButton(new RestoreLeitnerBackupListener(this, which));
        // No action is attached to the no button; nothing in this class reacts to the choice
        // beyond showing the dialog.
        dialogBuilder.setNoButton(null);
        dialogBuilder.show();
    }
}
