/*
 * Abstract class with no members of its own; it cannot be instantiated directly.
 */
package ir.tapsell.plus;

public abstract class EmptyBase {
}
