/*
 * Final class with no fields, methods or explicit constructors.
 */
package ir.tapsell.plus;

public final class EmptyMarker7 {}
