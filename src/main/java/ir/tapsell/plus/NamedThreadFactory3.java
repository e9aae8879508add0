/*
 * Builds each new thread for an executor directly from the given runnable; the kind chosen at
 * construction decides the wrapping and the thread's name.
 */
package ir.tapsell.plus;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory3 implements ThreadFactory {
	// 0: "glide-active-resources" thread; any other value: NamedThread
	public final int kind;

	public NamedThreadFactory3(int kind) {
		this.kind = kind;
	}

	@Override
	public final Thread newThread(Runnable runnable) {
		if (kind == 0) {
			return new Thread(new WrappingRunnable(runnable, 0), "glide-active-resources");
		}
		return new NamedThread(runnable);
	}
}
