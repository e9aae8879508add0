/*
 * Holds a single SharedObject created once, when the class is initialized.
 */
package ir.tapsell.plus;

public abstract class SharedInstances {
    public static final SharedObject sharedInstance = new SharedObject();
}
