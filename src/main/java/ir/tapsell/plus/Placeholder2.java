/*
 * Marker interface with no methods.
 */
package ir.tapsell.plus;

public interface Placeholder2 {
}
