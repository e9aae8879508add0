/*
 * Empty marker interface that declares no methods and adds no behavior.
 */
package ir.tapsell.plus;

public interface Marker2 {
}
