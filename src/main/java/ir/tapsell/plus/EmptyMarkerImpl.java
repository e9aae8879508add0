/*
 * A Marker implementation with no members, for places that need an instance of that type.
 */
package ir.tapsell.plus;

public final class EmptyMarkerImpl implements Marker {
	
}
