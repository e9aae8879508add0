/*
 * Abstract Runnable that stores a delay in milliseconds and a TextSource; subclasses supply run.
 */
package ir.tapsell.plus;

public abstract class DelayedCallback implements Runnable {
    public long delayMillis;
    public TextSource callback;

    public DelayedCallback(long delayMillis, TextSource callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

}
