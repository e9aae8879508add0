/*
 * Supplier of a set holding the results of a group of pending suppliers, computed once on first
 * access by double-checked locking on this object. Callers receive a read-only view.
 */
package ir.tapsell.plus;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements ResultSupplier {
    public volatile Set pending;
    public volatile Set cache;

    public final synchronized void resolvePending() {
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            this.cache.add(((ResultSupplier) it.next()).get());
        }
        // Dropping the pending set releases the suppliers once their results are cached.
        this.pending = null;
    }

    // Builds the result set from the pending suppliers on first access.
    @Override
    public final Object get() {
        if (this.cache == null) {
            synchronized (this) {
                if (this.cache == null) {
                    // A concurrent set backs the cache, so the returned view can be read while
                    // other threads use it.
                    this.cache = Collections.newSetFromMap(new ConcurrentHashMap());
                    resolvePending();
                }
            }
        }
        return Collections.unmodifiableSet(this.cache);
    }
}
