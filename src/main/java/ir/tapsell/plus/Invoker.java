/*
 * Single-method callback that maps one object to one result, also typed as Marker.
 */
package ir.tapsell.plus;

public interface Invoker extends Marker {

    Object invoke(Object objA);

}
