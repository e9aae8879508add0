/*
 * Holds one shared object, created when the class is first loaded.
 */
package ir.tapsell.plus;

/**
 * Shared state of the flag readers; reading sharedState loads the class.
 */
public final class Flag {
    public static final Object sharedState = new Object();
}
