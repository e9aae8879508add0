/*
 * Dismisses the given dialog on any view click; kind is kept but not consulted, so all kinds
 * behave alike.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.view.View;

/**
 * A dialog button that only closes its dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
