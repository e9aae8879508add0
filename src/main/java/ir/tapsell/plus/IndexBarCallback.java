/*
 * Single-method listener; implementers must accept a null letter.
 */
package ir.tapsell.plus;

/**
 * Told which letter of an IndexBar is under the finger; null when the finger is lifted.
 */
public interface IndexBarCallback {
    void onLetterChanged(String letter);
}
