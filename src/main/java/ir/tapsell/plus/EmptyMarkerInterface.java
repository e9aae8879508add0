/*
 * Declares an interface with no methods for types to implement.
 */
package ir.tapsell.plus;

public interface EmptyMarkerInterface {
}
