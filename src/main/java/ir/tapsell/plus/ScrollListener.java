package ir.tapsell.plus;

/**
 * Marker shared by the merged listener classes (ObjectFactory, ActionListener); it declares no
 * method of its own.
 */
public interface ScrollListener {
}
