/*
 * One-method callback that lets code show a short message without knowing how it is displayed.
 */
package ir.tapsell.plus;

/**
 * Shows a short text message to the user.
 */
public interface MessageDisplay {
    void showMessage(String message);
}
