/*
 * Empty marker interface with no methods; implementing it only adds the type.
 */
package ir.tapsell.plus;

public interface Marker14 {
}
