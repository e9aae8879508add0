/*
 * Abstract base with no members, so it leaves all of CompositeContract to subclasses.
 */
package ir.tapsell.plus;

public abstract class AbstractHolder implements CompositeContract {
}
