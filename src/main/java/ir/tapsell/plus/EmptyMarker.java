package ir.tapsell.plus;

/**
 * Marker interface; declares no members.
 */
public interface EmptyMarker {
}
