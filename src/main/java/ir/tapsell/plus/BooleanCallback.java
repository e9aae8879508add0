/*
 * Single-method callback that receives one boolean result.
 */
package ir.tapsell.plus;

public interface BooleanCallback {
    void onResult(boolean value);
}
