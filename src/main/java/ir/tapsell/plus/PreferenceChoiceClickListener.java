/*
 * Treats a tap on a row of the custom list preference dialog as choosing that row and confirming
 * it in one step.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import com.calrirel.picodic.utils.CustomListPreferenceDialogFragmentCompat;

/**
 * Row tap in a list preference dialog: records the chosen index, reports it as a positive
 * answer, then closes the dialog.
 */
public final class PreferenceChoiceClickListener implements DialogInterface.OnClickListener {
    public final CustomListPreferenceDialogFragmentCompat fragment;

    public PreferenceChoiceClickListener(CustomListPreferenceDialogFragmentCompat fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is stored before the positive-button call so that call sees this row as the
        // choice; the dialog is dismissed only after that.
        fragment.mClickedDialogEntryIndex = which;
        fragment.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
