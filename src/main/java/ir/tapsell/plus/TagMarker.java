package ir.tapsell.plus;

/**
 * Marker interface.
 */
public interface TagMarker {
}
