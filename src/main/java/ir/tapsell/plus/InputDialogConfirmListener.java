/*
 * Click handler for a one-field input dialog that checks the field, closes the dialog and then
 * passes the typed text to a SearchCallback.
 */
package ir.tapsell.plus;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * The confirm button of a one-field input dialog: closes the dialog and hands the typed text to
 * the callback. An empty field is ignored unless allowEmpty.
 */
public final class InputDialogConfirmListener implements View.OnClickListener {
    public final SearchCallback callback;
    public final AlertDialog dialog;
    public final EditText input;
    public final int kind;
    public final boolean allowEmpty;

    public InputDialogConfirmListener(SearchCallback callback, AlertDialog dialog, EditText input, int kind, boolean allowEmpty) {
        this.callback = callback;
        this.dialog = dialog;
        this.input = input;
        this.kind = kind;
        this.allowEmpty = allowEmpty;
    }

    @Override
    public final void onClick(View view) {
        // With allowEmpty false, an empty field keeps the dialog open and the callback is not
        // called.
        if (!allowEmpty && TextUtils.isEmpty(input.getText())) {
            return;
        }
        // The dialog is dismissed before the callback runs, so the callback reacts to the text
        // after the dialog is already gone.
        dialog.dismiss();
        callback.afterTextChanged(input.getText());
    }
}
