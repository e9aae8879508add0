/*
 * One method, called once a dialog ends; DialogCancelListener calls it on cancel as well.
 */
package ir.tapsell.plus;

/**
 * Told that a dialog was closed with its OK button.
 */
public interface DialogCallback {
    void onDismissed();
}
