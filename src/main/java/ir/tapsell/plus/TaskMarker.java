/*
 * Interface extending BaseMarker that declares nothing beyond what BaseMarker has.
 */
package ir.tapsell.plus;

public interface TaskMarker extends BaseMarker {
}
