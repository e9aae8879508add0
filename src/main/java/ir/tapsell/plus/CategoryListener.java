/*
 * One-method callback; each caller casts the untyped value back itself.
 */
package ir.tapsell.plus;

/**
 * Receives one chosen value, such as a clicked word or a box number.
 */
public interface CategoryListener {
    void onResult(Object value);
}
