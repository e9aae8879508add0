package ir.tapsell.plus;

/**
 * Abstract type with no members of its own.
 */
public abstract class EmptyBaseClass {
}
