/*
 * String list whose backing ArrayList may hold String, zziy or byte[] elements. get converts a
 * non-String element to a UTF-8 String and caches the String in place only when zzi returns true
 * for a zziy, or isValidUtf8 holds for a byte[]. Mutators first call ensureIsMutable, and add,
 * addAll, clear and remove also bump modCount. remove and set convert the displaced element to a
 * String the same way before returning it, without caching.
 */
package ir.tapsell.plus;

import com.google.android.gms.internal.measurement.zziy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractObjectList implements RandomAccess, LazyStringList {
    public final ArrayList list;

    static {
        new LazyStringArrayList(10).isMutable = false;
    }

    /**
     * capacity only sizes the initial ArrayList; the list starts empty.
     */
    public LazyStringArrayList(int capacity) {
        super();
        this.list = new ArrayList(capacity);
    }

    /**
     * Stores the zziy as it is; conversion waits until get.
     */
    @Override
    public final void addBytes(zziy value) {
        ensureIsMutable();
        this.list.add(value);
        modCount++;
    }

    @Override
    public final List asUnmodifiableList() {
        // Gives a read-only view of the raw backing list, so its elements may be zziy or byte[]
        // rather than Strings.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final void add(int index, Object element) {
        String str = (String) element;
        ensureIsMutable();
        this.list.add(index, str);
        modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends by inserting at the current end through the indexed addAll.
        return addAll(this.list.size(), collection);
    }

    @Override
    public final void clear() {
        ensureIsMutable();
        this.list.clear();
        modCount++;
    }

    @Override
    public final Object getRaw(int index) {
        return this.list.get(index);
    }

    @Override
    public final String get(int index) {
        String byteString;
        Object obj = this.list.get(index);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof zziy) {
            zziy zziy = (zziy) obj;
            byteString = zziy.zzn(CharsetHolder.UTF_8);
            // Replacing the element with its String leaves modCount unchanged.
            if (zziy.zzi()) {
                this.list.set(index, byteString);
            }
        } else {
            // Any element that is neither String nor zziy is treated as byte[].
            byte[] bArr = (byte[]) obj;
            byteString = new String(bArr, CharsetHolder.UTF_8);
            if (Utf8Processor.isValidUtf8(bArr, 0, bArr.length)) {
                this.list.set(index, byteString);
            }
        }
        return byteString;
    }

    @Override
    public final LazyStringList mutableCopy() {
        // A mutable list returns a new StringList built from this one; an immutable one returns
        // itself.
        if (isMutable) {
            return new StringList(this);
        }
        return this;
    }

    @Override
    public final MutableList mutableCopyWithCapacity(int minimumCapacity) {
        // A minimumCapacity below the current size is rejected; e.g. size 5 with 3 throws
        // IllegalArgumentException. The copy holds the same element objects, still unconverted.
        if (minimumCapacity >= this.list.size()) {
            ArrayList arrayList = new ArrayList(minimumCapacity);
            arrayList.addAll(this.list);
            return new LazyStringArrayList(arrayList);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int index) {
        String zzn;
        ensureIsMutable();
        Object remove = this.list.remove(index);
        modCount++;
        if (remove instanceof String) {
            zzn = (String) remove;
        } else if (remove instanceof zziy) {
            zzn = ((zziy) remove).zzn(CharsetHolder.UTF_8);
        } else {
            zzn = new String((byte[]) remove, CharsetHolder.UTF_8);
        }
        return zzn;
    }

    @Override
    public final Object set(int index, Object element) {
        String zzn;
        String str = (String) element;
        ensureIsMutable();
        Object obj = this.list.set(index, str);
        if (obj instanceof String) {
            zzn = (String) obj;
        } else if (obj instanceof zziy) {
            zzn = ((zziy) obj).zzn(CharsetHolder.UTF_8);
        } else {
            zzn = new String((byte[]) obj, CharsetHolder.UTF_8);
        }
        return zzn;
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    /**
     * Adopts the given list without copying; mutableCopyWithCapacity passes a freshly filled list
     * here.
     */
    public LazyStringArrayList(ArrayList arrayList) {
        this.list = arrayList;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        ensureIsMutable();
        Collection collection2 = collection;
        // Another LazyStringList contributes its raw elements through asUnmodifiableList, so its
        // zziy and byte[] entries are copied unconverted.
        if (collection instanceof LazyStringList) {
            collection2 = ((LazyStringList) collection).asUnmodifiableList();
        }
        boolean addAll = this.list.addAll(index, collection2);
        modCount++;
        return addAll;
    }
}
