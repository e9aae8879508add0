/*
 * Single-method callback that takes the new state as an int code.
 */
package ir.tapsell.plus;

/**
 * Told when an expandable row changes state (0 collapsed, 1 collapsing, 2 expanding, 3 expanded).
 */
public interface StateChangeListener {
    void onStateChange(int newState);
}
