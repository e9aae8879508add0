/*
 * Declares an empty interface that classes implement only as a type.
 */
package ir.tapsell.plus;

public interface MarkerInterface7 {}
