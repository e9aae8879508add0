/*
 * Closes its dialog from either a view click or a dialog button; both paths only call dismiss and
 * ignore kind, the view and the button index.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The cancel button of a custom dialog view: closes the dialog. kind tells which dialog it
 * serves (2 creating a vocabulary list, 3 choosing lists for a word); each one only closes.
 */
public final class DialogButtonListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * The dialog exists before this listener is made, since it is passed in and never replaced.
     */
    public final AlertDialog dialog;
    public final int kind;

    public DialogButtonListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
