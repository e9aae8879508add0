/*
 * Dialog click listener that stores a button id; onClick reads that id but does nothing with it,
 * and both private handlers have empty bodies.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

public final class DialogButtonListener2 implements DialogInterface.OnClickListener {
    public final int buttonId;

    public DialogButtonListener2(int i) {
        this.buttonId = i;
    }

    private final void handleNegative(DialogInterface dialogInterface, int i) {
    }

    private final void handlePositive(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.buttonId;
    }
}
