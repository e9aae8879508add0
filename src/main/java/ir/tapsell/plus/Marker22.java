/*
 * Empty interface with no members, used only as a type.
 */
package ir.tapsell.plus;

public interface Marker22 {
}
