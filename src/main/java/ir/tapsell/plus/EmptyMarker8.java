/*
 * Interface with no members.
 */
package ir.tapsell.plus;

public interface EmptyMarker8 {
}
