/*
 * Empty interface: a class implementing it gains this type and no methods.
 */
package ir.tapsell.plus;

public interface OpaqueMarker {
}
