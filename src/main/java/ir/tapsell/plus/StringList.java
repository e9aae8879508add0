/*
 * Presents a LazyStringArrayList as a read-only, random-access list. Reads go to the backing list,
 * while changes are refused: AbstractList's add, set and remove throw
 * UnsupportedOperationException, and so does rejectAdd.
 */
package ir.tapsell.plus;

import com.google.android.gms.internal.measurement.zziy;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class StringList extends AbstractList implements RandomAccess, LazyStringList {
    public final LazyStringArrayList backing;

    public StringList(LazyStringArrayList lazyStringArrayList) {
        this.backing = lazyStringArrayList;
    }

    @Override
    public final Object get(int i) {
        // get goes through the backing list's own get, whereas getRaw reads its values list
        // directly and skips that method.
        return this.backing.get(i);
    }

    @Override
    public final Object getRaw(int i) {
        return this.backing.values.get(i);
    }

    @Override
    public final Iterator iterator() {
        return new UnmodifiableIterator(this);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new StringListIterator(this, i);
    }

    @Override
    public final void rejectAdd(zziy zziyVar) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.backing.size();
    }

    @Override
    public final List asUnmodifiableList() {
        // Collections.unmodifiableList returns a live read-only view, so later changes to the
        // backing values still show through it.
        return Collections.unmodifiableList(this.backing.values);
    }

    @Override
    public final LazyStringList getUnmodifiableView() {
        return this;
    }
}
