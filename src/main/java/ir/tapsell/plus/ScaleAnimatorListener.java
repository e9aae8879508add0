/*
 * Single-method callback, so a lambda can implement it.
 */
package ir.tapsell.plus;

/**
 * Receives a text message; implementations that have nothing to show ignore it.
 */
public interface ScaleAnimatorListener {
    void onMessage(String message);
}
