/*
 * Callback interface whose single method, onDone, takes no arguments.
 */
package ir.tapsell.plus;

public interface Listener {
    void onDone();
}
