/*
 * Callback that receives an ErrorRequest when an operation reports its result.
 */
package ir.tapsell.plus;

public interface ResultListener {
    void onResult(ErrorRequest errorRequest);
}
