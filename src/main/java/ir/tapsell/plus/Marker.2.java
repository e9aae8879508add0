/*
 * Interface that declares no methods; implementing it only adds this type.
 */
package ir.tapsell.plus;

public interface Marker {
}
