/*
 * Factory callback; each implementation decides which type it builds.
 */
package ir.tapsell.plus;

/**
 * Builds a new empty instance of one type each time construct() is called.
 */
public interface ValueListener {
    Object construct();
}
