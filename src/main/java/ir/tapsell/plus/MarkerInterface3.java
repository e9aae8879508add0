/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package ir.tapsell.plus;

public interface MarkerInterface3 {
}
