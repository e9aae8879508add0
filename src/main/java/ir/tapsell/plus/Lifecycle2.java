/*
 * Callback pair signalled on start and on stop.
 */
package ir.tapsell.plus;

public interface Lifecycle2 {
    void onStart();

    void onStop();
}
