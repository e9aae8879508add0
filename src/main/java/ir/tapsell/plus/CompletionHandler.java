/*
 * Callback contract with one method that receives an error's Throwable.
 */
package ir.tapsell.plus;

public interface CompletionHandler {
  void onError(Throwable throwable);
}
