/*
 * Empty final class with no members, state or behavior.
 */
package ir.tapsell.plus;

public final class EmptyMarker2 {}
