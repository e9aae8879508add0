/*
 * Callback with one method for a status change carrying an int and a separate method for
 * finishing.
 */
package ir.tapsell.plus;

public interface StatusCallback {
    void onFinished();

    void onStatusChanged(int i);
}
