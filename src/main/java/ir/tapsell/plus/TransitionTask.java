/*
 * Captures a transition's previous and current states, time and force flag so the call can be
 * queued. When run, it passes them unchanged to handleTransition with null as the last argument.
 */
package ir.tapsell.plus;

public final class TransitionTask implements Runnable {
    public final TransitionHandler handler;
    public final TransitionState previous;
    public final TransitionState current;
    public final long time;
    public final boolean force;

    public TransitionTask(TransitionHandler handler, TransitionState previous, TransitionState current, long time, boolean force) {
        this.handler = handler;
        this.previous = previous;
        this.current = current;
        this.time = time;
        this.force = force;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.handleTransition(this.previous, this.current, this.time, this.force, null);
    }
}
