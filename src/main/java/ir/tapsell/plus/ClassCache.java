/*
 * Gives each class, through ClassValue, its own lazily created SoftCache whose reference starts as
 * a SoftReference to null.
 */
package ir.tapsell.plus;

import java.lang.ref.SoftReference;

public final class ClassCache extends ClassValue {
    @Override
    public final Object computeValue(Class type) {
        SoftCache softCache = new SoftCache();
        softCache.reference = new SoftReference<>(null);
        return softCache;
    }
}
