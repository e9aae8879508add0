/*
 * Weakly references a cache item and registers the reference with a queue, so the item's
 * collection can be noticed. It also keeps the key, the item's a flag and a resource slot that
 * starts empty.
 */
package ir.tapsell.plus;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class CacheRef extends WeakReference<CacheItem> {
    public final CacheKey key;
    public final boolean cached;
    public Resource<?> resource;

    public CacheRef(CacheKey cacheKey, CacheItem cacheItem, ReferenceQueue<? super CacheItem> referenceQueue) {
        super(cacheItem, referenceQueue);
        // checkNotNull throws NullPointerException with this message when the key is null.
        this.key = (CacheKey) Preconditions.checkNotNull(cacheKey, "Argument must not be null");
        // The flag is read once here, so later changes to the item are not reflected.
        this.cached = cacheItem.a;
        this.resource = null;
    }
}
