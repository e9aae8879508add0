/*
 * Single-method callback that receives one untyped result object.
 */
package ir.tapsell.plus;

public interface ResultCallback {
    void onResult(Object obj);
}
