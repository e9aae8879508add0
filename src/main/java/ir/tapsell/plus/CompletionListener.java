package ir.tapsell.plus;

/**
 * Called with the result of a task that completed successfully.
 */
public interface CompletionListener {
    void onComplete(Object result);
}
