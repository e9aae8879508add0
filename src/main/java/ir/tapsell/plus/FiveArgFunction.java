/*
 * Function type taking five untyped arguments and returning an untyped result.
 */
package ir.tapsell.plus;

public interface FiveArgFunction extends Marker {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5);
}
