/*
 * Delayed task that runs a wrapped Runnable, with the long j passed to DelayedTask; toString
 * appends the runnable's own text to the base description.
 */
package ir.tapsell.plus;

public final class TimedRunnable extends DelayedTask {
    public final Runnable decoratedRunnable;

    public TimedRunnable(long j, Runnable runnable) {
        super(j);
        this.decoratedRunnable = runnable;
    }

    @Override
    public final void run() {
        this.decoratedRunnable.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.decoratedRunnable;
    }
}
