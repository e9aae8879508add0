/*
 * Marker-typed function that takes six Object arguments and returns an Object.
 */
package ir.tapsell.plus;

public interface HexaFunction extends Marker {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);
}
