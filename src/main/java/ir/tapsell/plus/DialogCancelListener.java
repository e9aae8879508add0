/*
 * Turns a dialog cancel, such as a back press or an outside tap, into the same onDismissed call; a
 * null callback makes cancel do nothing.
 */
package ir.tapsell.plus;

import android.content.DialogInterface;

/**
 * Tells the callback, when there is one, that the dialog was cancelled.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCallback callback;

    public DialogCancelListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
