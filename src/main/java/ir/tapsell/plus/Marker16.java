/*
 * Declares an empty marker interface with no methods.
 */
package ir.tapsell.plus;

public interface Marker16 {
}
