/*
 * Abstract base class that implements MarkerInterface2 and adds no members.
 */
package ir.tapsell.plus;

public abstract class BaseCallbackAdapter implements MarkerInterface2 {
}
