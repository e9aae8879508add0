/*
 * Exposes a value together with whether it has been initialized yet.
 */
package ir.tapsell.plus;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();

}
