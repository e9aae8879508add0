/*
 * Callback interface for attach, detach, open and close events.
 */
package ir.tapsell.plus;

public interface StateCallbacks {
    void onAttached();

    void onClosed();

    void onDetached();

    void onOpened();
}
