/*
 * Empty abstract class with no members; subclasses gain only its type.
 */
package ir.tapsell.plus;

public abstract class AbstractMarker3 {
}
