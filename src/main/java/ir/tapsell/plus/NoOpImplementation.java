/*
 * Implements MarkerInterface without adding any fields or methods of its own.
 */
package ir.tapsell.plus;

public final class NoOpImplementation implements MarkerInterface {
}
