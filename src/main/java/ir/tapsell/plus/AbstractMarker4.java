/*
 * Declares an empty abstract class with no members, state or behavior.
 */
package ir.tapsell.plus;

public abstract class AbstractMarker4 {}
