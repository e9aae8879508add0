/*
 * Abstract base with no members that lets subclasses be used as Object2.
 */
package ir.tapsell.plus;

public abstract class AbstractTask2 implements Object2 {}
