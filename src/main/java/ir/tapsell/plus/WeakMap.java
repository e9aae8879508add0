/*
 * Concurrent open-addressing hash table whose keys are held by HashedWeakReference, with keys and
 * values kept in two parallel AtomicReferenceArrays. put claims a slot by compare-and-set and
 * counts it in load; when load reaches two thirds of capacity, or a value is frozen, put returns
 * AppUtils.rehashMarker to signal that this table takes no more writes. rehash freezes each value
 * by wrapping it in an OptionalValue, which turns away concurrent put calls, then copies the live
 * pairs into a new, larger table. expungeEntry clears the value of a slot whose key has been
 * collected.
 */
package ir.tapsell.plus;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class WeakMap {
    /**
     * Updates load atomically; load is decremented only when a reserved count turns out unneeded,
     * not when keys are collected.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(WeakMap.class, "load$volatile");
    private volatile int load$volatile;
    public final kotlinx.coroutines.debug.internal.a tracker;
    public final int capacity;
    public final int shift;
    public final int threshold;
    public final AtomicReferenceArray keys;
    public final AtomicReferenceArray values;

    public WeakMap(kotlinx.coroutines.debug.internal.a map, int i) {
        this.tracker = map;
        this.capacity = i;
        // Shifting the 32-bit product right by shift keeps its top bits. For capacity 16, nlz is
        // 27 and shift is 28, so indexes run 0..15; the index is always below capacity and reaches
        // every slot when capacity is a power of two.
        this.shift = Integer.numberOfLeadingZeros(i) + 1;
        // For capacity 16 the limit is 10 claimed slots.
        this.threshold = (i * 2) / 3;
        this.keys = new AtomicReferenceArray(i);
        this.values = new AtomicReferenceArray(i);
    }

    // Returns AppUtils.rehashMarker when this table is full or being rebuilt.
    public final Object put(Object obj, Object obj2, HashedWeakReference hashedWeakReference) {
        int i = this.capacity;
        // Multiplicative hash; the unsigned shift leaves a non-negative index.
        int iHashCode = (obj.hashCode() * (-1640531527)) >>> this.shift;
        boolean z = false;
        HashMarker hashMarker;
        probe:
        while (true) {
            AtomicReferenceArray atomicReferenceArray = this.keys;
            HashedWeakReference hashedWeakReference2 = (HashedWeakReference) atomicReferenceArray.get(iHashCode);
            hashMarker = AppUtils.rehashMarker;
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = sizeUpdater;
            if (hashedWeakReference2 == null) {
                // An empty slot means the key is absent, so clearing it (a null value) needs no
                // work and returns null.
                if (obj2 == null) {
                    return null;
                }
                // load is reserved once per call, before any slot is claimed; z records the
                // reservation so that a retry after losing a slot does not count it twice.
                if (!z) {
                    int i2;
                    do {
                        i2 = atomicIntegerFieldUpdater.get(this);
                        if (i2 >= this.threshold) {
                            return hashMarker;
                        }
                    } while (!atomicIntegerFieldUpdater.compareAndSet(this, i2, i2 + 1));
                    z = true;
                }
                if (hashedWeakReference == null) {
                    hashedWeakReference = new HashedWeakReference(obj, this.tracker.a);
                }
                // If another thread fills the slot first, the outer loop checks the same index
                // again, because that thread may have inserted this very key.
                do {
                    if (atomicReferenceArray.compareAndSet(iHashCode, null, hashedWeakReference)) {
                        break probe;
                    }
                } while (atomicReferenceArray.get(iHashCode) == null);
                continue;
            }
            Object current = hashedWeakReference2.get();
            if (!obj.equals(current)) {
                // A collected key has its value cleared, but the slot stays occupied, so probing
                // moves past it.
                if (current == null) {
                    expungeEntry(iHashCode);
                }
                // Probing walks downward and wraps from 0 to capacity - 1.
                iHashCode = iHashCode == 0 ? i - 1 : iHashCode - 1;
            } else {
                // The key is already present, so the reserved load count is given back.
                if (z) {
                    atomicIntegerFieldUpdater.decrementAndGet(this);
                }
                break;
            }
        }
        while (true) {
            AtomicReferenceArray atomicReferenceArray2 = this.values;
            Object obj3 = atomicReferenceArray2.get(iHashCode);
            // A frozen value means a rehash is copying this slot, so the write is refused.
            if (obj3 instanceof OptionalValue) {
                return hashMarker;
            }
            // Returns the previous value, or null if there was none; a null obj2 clears the value,
            // which removes the mapping while the key slot stays claimed.
            if (atomicReferenceArray2.compareAndSet(iHashCode, obj3, obj2)) {
                return obj3;
            }
        }
    }

    // Marks every value so concurrent writers retry, then copies live entries into a larger table.
    public final WeakMap rehash() {
        // Starts over with a fresh table whenever the new table itself fills during copying.
        retry:
        while (true) {
            kotlinx.coroutines.debug.internal.a map = this.tracker;
            int iSize = map.size();
            if (iSize < 4) {
                iSize = 4;
            }
            // Capacity is four times the highest power of two not above the tracker's size, and at
            // least 16; a size of 10 gives 8 * 4 = 32.
            WeakMap weakMap = new WeakMap(map, Integer.highestOneBit(iSize) * 4);
            for (int i = 0; i < this.capacity; i++) {
                HashedWeakReference hashedWeakReference = (HashedWeakReference) this.keys.get(i);
                Object obj = hashedWeakReference != null ? hashedWeakReference.get() : null;
                if (hashedWeakReference != null && obj == null) {
                    // A collected key has its value cleared before freezing, so the frozen value
                    // is null and the pair is not copied.
                    expungeEntry(i);
                }
                Object obj2;
                while (true) {
                    AtomicReferenceArray atomicReferenceArray = this.values;
                    obj2 = atomicReferenceArray.get(i);
                    if (obj2 instanceof OptionalValue) {
                        obj2 = ((OptionalValue) obj2).value;
                        break;
                    }
                    OptionalValue marked;
                    // null and TRUE reuse shared OptionalValue instances, so no wrapper is
                    // allocated for them.
                    if (obj2 == null) {
                        marked = AppUtils.nullOptional;
                    } else if (obj2.equals(Boolean.TRUE)) {
                        marked = AppUtils.trueOptional;
                    } else {
                        marked = new OptionalValue(obj2);
                    }
                    // Once the wrap succeeds, no put can change this slot, so the value read is
                    // final for the copy; if the compare-and-set loses, the loop reads the slot
                    // again.
                    if (atomicReferenceArray.compareAndSet(i, obj2, marked)) {
                        break;
                    }
                }
                // The existing weak reference object is passed on and reused in the new table.
                if (obj != null && obj2 != null && weakMap.put(obj, obj2, hashedWeakReference) == AppUtils.rehashMarker) {
                    continue retry;
                }
            }
            return weakMap;
        }
    }

    /**
     * Clears the value at slot i only when it is present and not frozen; the decrement through a.b
     * runs only after this thread's compare-and-set succeeds, so each cleared value is counted
     * once.
     */
    public final void expungeEntry(int i) {
        while (true) {
            AtomicReferenceArray atomicReferenceArray = this.values;
            Object obj = atomicReferenceArray.get(i);
            if (obj != null && !(obj instanceof OptionalValue)) {
                if (atomicReferenceArray.compareAndSet(i, obj, null)) {
                    kotlinx.coroutines.debug.internal.a.b.decrementAndGet(this.tracker);
                    return;
                }
            } else {
                return;
            }
        }
    }
}
