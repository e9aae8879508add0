/*
 * A Glide LruCache that, on eviction, offers the evicted key into the shared PooledObject.pool.
 */
package ir.tapsell.plus;

import com.bumptech.glide.util.LruCache;

import java.util.ArrayDeque;

/**
 * Returns evicted objects to the shared pool for reuse.
 */
public final class RecyclingLruCache extends LruCache {
    public RecyclingLruCache(long size) {
        super(size);
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        PooledObject pooledObject = (PooledObject) obj;
        ArrayDeque arrayDeque = PooledObject.pool;
        // ArrayDeque is not thread-safe, so the offer locks on the deque itself.
        synchronized (arrayDeque) {
            arrayDeque.offer(pooledObject);
        }
    }
}
