/*
 * When run, posts IndexedRunnable mode 17, wrapping this object and its timing values, onto the
 * task queue of the host reached through owner.source, after checkInitialized has checked that
 * queue.
 */
package ir.tapsell.plus;

public final class DelayedRunnable implements Runnable {
	public final long intervalMs;
	public final ClientRequest owner;
	public final long timeoutMs;

	public DelayedRunnable(ClientRequest clientRequest, long delayMs, long intervalMs) {
		this.owner = clientRequest;
		this.timeoutMs = delayMs;
		this.intervalMs = intervalMs;
	}

	@Override
	public void run() {
		IndexedRunnable runnable = new IndexedRunnable(17, this);
		// owner.source must be a DictionaryDialog whose host is a ControllerHost, or these casts
		// throw ClassCastException.
		TaskQueue2 taskQueue2 = ((ControllerHost) ((DictionaryDialog) this.owner.source).host).taskQueue;
		ControllerHost.checkInitialized(taskQueue2);
		taskQueue2.post(runnable);
	}
}
