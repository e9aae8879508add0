/*
 * Empty interface with no members; implementing it only gives a class this type.
 */
package ir.tapsell.plus;

public interface Marker9 {
}
