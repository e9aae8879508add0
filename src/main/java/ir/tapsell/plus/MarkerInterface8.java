/*
 * Declares an empty interface that adds no methods to implementers.
 */
package ir.tapsell.plus;

public interface MarkerInterface8 {
}
