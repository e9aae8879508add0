/*
 * Empty abstract class with no fields or methods, used only as a type.
 */
package ir.tapsell.plus;

public abstract class AbstractPlaceholder {
}
