/*
 * Weak reference that keeps the referent's hash code from construction time, or 0 for null, so the
 * hash stays readable after the referent has been collected.
 */
package ir.tapsell.plus;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class HashedWeakReference<T> extends WeakReference<T> {
    public final int hash;

    public HashedWeakReference(T r, ReferenceQueue<T> q) {
        super(r, q);
        hash = r != null ? r.hashCode() : 0;
    }
}
