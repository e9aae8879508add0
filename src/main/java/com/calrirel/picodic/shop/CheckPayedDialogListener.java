/*
 * Passes a dialog button click, together with its dialog and button index, straight to
 * ActivityShop.onRestoredDialogClick, which holds the actual handling.
 */
package com.calrirel.picodic.shop;

import android.content.DialogInterface;

public final class CheckPayedDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ActivityShop.onRestoredDialogClick(dialogInterface, i);
    }

    public CheckPayedDialogListener() {
    }
}
