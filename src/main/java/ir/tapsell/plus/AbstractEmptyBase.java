/*
 * Abstract base class with no fields, methods or behavior of its own.
 */
package ir.tapsell.plus;

public abstract class AbstractEmptyBase {}
