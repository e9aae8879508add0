/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package ir.tapsell.plus;

public interface Marker8 {}
