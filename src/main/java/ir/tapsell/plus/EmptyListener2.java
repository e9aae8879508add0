/*
 * Marker interface with no methods; implementers gain only the type.
 */
package ir.tapsell.plus;

public interface EmptyListener2 {
}
