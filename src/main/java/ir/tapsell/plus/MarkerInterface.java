/*
 * Declares no methods; implementing it only gives a class this type.
 */
package ir.tapsell.plus;

public interface MarkerInterface {}
