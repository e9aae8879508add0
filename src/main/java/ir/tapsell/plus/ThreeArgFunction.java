/*
 * Untyped function of three Object arguments returning an Object.
 */
package ir.tapsell.plus;

public interface ThreeArgFunction extends Marker {
    Object invoke(Object v1, Object v2, Object v3);
}
