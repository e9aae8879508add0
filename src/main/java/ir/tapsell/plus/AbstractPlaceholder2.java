/*
 * Declares an empty abstract class with no fields or methods.
 */
package ir.tapsell.plus;

public abstract class AbstractPlaceholder2 {
}
