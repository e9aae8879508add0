/*
 * Marker-derived callback that computes one object from two object arguments.
 */
package ir.tapsell.plus;

public interface ComputeFunction extends Marker {
    public Object invoke(Object obj, Object obj2);
}
