/*
 * Dialog click handler whose mode picks the reported position: mode 0 reports the AlertDialog
 * list's checked item, and other modes report the clicked index and then dismiss the dialog.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class SingleChoiceClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ChoiceListener listener;

    public SingleChoiceClickListener(ChoiceListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override  // android.content.DialogInterface$OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                // Reads the checked position rather than which, so the dialog must be an
                // AlertDialog with a list; with nothing checked this is -1, and the dialog is not
                // dismissed here.
                int i = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                ChoiceListener listener = this.listener;
                if (listener != null) {
                    listener.onItemSelected(i);
                    return;
                }
                break;
            }
            default: {
                if (this.listener != null) {
                    this.listener.onItemSelected(which);
                }
                try {
                    dialog.dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
