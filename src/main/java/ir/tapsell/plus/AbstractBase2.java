/*
 * Empty abstract base class with no members, for subclasses to extend.
 */
package ir.tapsell.plus;

public abstract class AbstractBase2 {
}
