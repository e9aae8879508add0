/*
 * Empty annotation type with no elements.
 */
package ir.tapsell.plus;

public @interface Marker11 {
}
