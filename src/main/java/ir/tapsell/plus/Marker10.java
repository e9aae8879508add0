/*
 * Empty interface with no methods; implementing it adds a type but no behavior.
 */
package ir.tapsell.plus;

public interface Marker10 {}
