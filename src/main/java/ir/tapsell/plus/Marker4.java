/*
 * Empty interface with no methods; implementing it only adds the Marker4 type.
 */
package ir.tapsell.plus;

public interface Marker4 {

}
