/*
 * Dialog button listener that reads the image and sound checkboxes when the button is pressed and
 * forwards both choices to a DeckInstallListener.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;
import android.widget.CheckBox;

/**
 * Confirm button of the deck install prompt: passes the image and sound choices on.
 */
public final class InstallPromptClickListener implements DialogInterface.OnClickListener {
    public final DeckInstallListener listener;
    public final CheckBox chkImage;
    public final CheckBox chkSound;
    public final int kind;

    public InstallPromptClickListener(DeckInstallListener listener, CheckBox chkImage, CheckBox chkSound, int kind) {
        this.listener = listener;
        this.chkImage = chkImage;
        this.chkSound = chkSound;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null listener the choices are dropped; the checkbox states are read at click
        // time, not when this listener is built.
        if (listener != null) {
            listener.onInstallChosen(chkImage.isChecked(), chkSound.isChecked());
        }
    }
}
