/*
 * Keeps listeners and the executors that run them, grouped by event type, with a main-thread
 * dispatcher and a pending queue alongside; addListener files every listener under
 * ErrorLogger.class.
 */
package ir.tapsell.plus;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements ListenerSubscriber, EventPublisher {
    public final HashMap listenersByType = new HashMap();
    public ArrayDeque pending = new ArrayDeque();
    public final MainThreadExecutor dispatcher;

    public ListenerRegistry(MainThreadExecutor executor) {
        this.dispatcher = executor;
    }

    @Override // ir.tapsell.plus.ListenerSubscriber
    public final void addListener(Executor executor, ComponentFactory listener) {
        synchronized (this) {
            // Throws NullPointerException on a null executor before anything is stored.
            executor.getClass();
            // The per-type map is created on first use and keyed by listener, so adding the same
            // listener again replaces its executor.
            if (!this.listenersByType.containsKey(ErrorLogger.class)) {
                this.listenersByType.put(ErrorLogger.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) this.listenersByType.get(ErrorLogger.class)).put(listener, executor);
        }
    }

}
