package ir.tapsell.plus;

/**
 * Marker interface. It declares no methods to implement.
 */
public interface CompletionListener {
}
