/*
 * Empty interface that declares no methods.
 */
package ir.tapsell.plus;

public interface ItemMarker {
}
