/*
 * Callback that receives two untyped values in one call.
 */
package ir.tapsell.plus;

public interface PairCallback {
    void accept(final Object first, final Object second);
}
