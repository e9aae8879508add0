/*
 * Invalidates a ContentCache when observed content changes. Under the cache's lock it drops the
 * cached values and increments the shared change counter. It then examines the cache's listener
 * list while holding the cache's own monitor.
 */
package ir.tapsell.plus;

import android.database.ContentObserver;
import android.os.Handler;

import java.util.Iterator;

public final class ContentChangeObserver extends ContentObserver {
    public final ContentCache cache;

    public ContentChangeObserver(ContentCache cache) {
        // With no Handler, onChange is not posted to a looper and runs on whichever thread
        // delivers the notification.
        super((Handler) null);
        this.cache = cache;
    }

    @Override
    public void onChange(boolean selfChange) {
        ContentCache cache = this.cache;
        // Two different locks are used: cache.lock guards the values and the counter, and the
        // cache object itself guards the listeners.
        synchronized (cache.lock) {
            cache.cachedValues = null;
            Flag.changeCounter.incrementAndGet();
        }
        synchronized (this.cache) {
            Iterator it = this.cache.listeners.iterator();
            if (it.hasNext()) {
                if (it.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
}
