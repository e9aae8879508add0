/*
 * Empty interface with no methods, serving only as a type marker.
 */
package ir.tapsell.plus;

public interface MarkerInterface4 {
}
