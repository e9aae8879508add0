/*
 * Declares an interface with no members of its own.
 */
package ir.tapsell.plus;

public interface MarkerInterface5 {
}
