/*
 * Defines a single-method callback that receives one string result.
 */
package ir.tapsell.plus;

public interface StringResultCallback {
    void onResult(String result);
}
