/*
 * Pairs a weak reference with a mutable reference count that starts at zero.
 */
package ir.tapsell.plus;

import java.lang.ref.WeakReference;

public final class WeakReferenceCounter
{

    public final WeakReference reference;
    public int references = 0;

    public WeakReferenceCounter(WeakReference reference) {
        this.reference = reference;
    }
}
