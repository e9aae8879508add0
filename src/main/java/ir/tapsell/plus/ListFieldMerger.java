/*
 * Handles list-typed fields that are read and written at raw offsets inside message objects.
 * makeImmutable freezes the list stored at an offset, either by clearing a primitive list's
 * isMutable flag in place or by storing an unmodifiable view. mergeList appends a source field's
 * elements to the destination's, first storing a mutable copy when the current list cannot take
 * additions. Both rely on the same three list families: lazy lists, primitive lists that are also
 * mutable lists, and JDK unmodifiable wrappers.
 */
package ir.tapsell.plus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation of {@link ListFieldSchema} with {@link java.util.List}-based fields
 */
@SuppressWarnings("unchecked")
public final class ListFieldMerger extends ListFieldSchema {

    /**
     * Runtime class of a JDK unmodifiable wrapper, compared with isAssignableFrom to spot lists
     * that are already wrapped.
     */
    public static final Class<?> IMMUTABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final void makeImmutable(Object object, long offset) {
        List<?> list = (List) UnsafeUtil.MEMORY.getObject(object, offset);
        List<?> immutable;
        if (list instanceof LazyList) {
            immutable = ((LazyList) list).unmodifiableView();
        } else {
            Class<?> listClass = list.getClass();
            if (IMMUTABLE_LIST_CLASS.isAssignableFrom(listClass)) {
                return;
            }
            // These lists are frozen in place through their flag, so the field keeps the same
            // object and nothing is stored back.
            if ((list instanceof PrimitiveList) && (list instanceof MutableList)) {
                AbstractObjectList objectList = (AbstractObjectList) (MutableList) list;
                if (objectList.isMutable) {
                    objectList.isMutable = false;
                    return;
                }
                return;
            }
            immutable = Collections.unmodifiableList(list);
        }
        UnsafeUtil.putObject(offset, object, immutable);
    }

    @Override
    public final void mergeList(com.google.android.gms.internal.measurement.D destination, com.google.android.gms.internal.measurement.D source, long offset) {
        List sourceList = (List) UnsafeUtil.MEMORY.getObject(source, offset);
        int size = sourceList.size();
        List targetList = (List) UnsafeUtil.MEMORY.getObject(destination, offset);
        if (targetList.isEmpty()) {
            // An empty target is swapped for a new list of the same family, sized to the source.
            targetList = targetList instanceof LazyList ? new LazyArrayList(size) : (!(targetList instanceof PrimitiveList) || !(targetList instanceof MutableList)) ? new ArrayList<>(size) : ((MutableList) targetList).mutableCopyWithCapacity(size);
            UnsafeUtil.putObject(offset, destination, targetList);
        } else {
            // Lists that refuse additions are replaced by a copy with room for both sizes; 3
            // existing plus 2 incoming gives capacity 5. A primitive list that is still mutable is
            // appended in place.
            if (IMMUTABLE_LIST_CLASS.isAssignableFrom(targetList.getClass())) {
                ArrayList copy = new ArrayList<>(targetList.size() + size);
                copy.addAll(targetList);
                targetList = copy;
                UnsafeUtil.putObject(offset, destination, targetList);
            } else if (targetList instanceof UnmodifiableLazyList) {
                LazyArrayList lazyList = new LazyArrayList(targetList.size() + size);
                lazyList.addAll(lazyList.items.size(), (UnmodifiableLazyList) targetList);
                UnsafeUtil.putObject(offset, destination, lazyList);
                targetList = lazyList;
            } else if ((targetList instanceof PrimitiveList) && (targetList instanceof MutableList)) {
                MutableList mutableList = (MutableList) targetList;
                if (!((AbstractObjectList) mutableList).isMutable) {
                    targetList = mutableList.mutableCopyWithCapacity(targetList.size() + size);
                    UnsafeUtil.putObject(offset, destination, targetList);
                }
            }
        }
        int targetCount = targetList.size();
        int sourceCount = sourceList.size();
        if (targetCount > 0 && sourceCount > 0) {
            targetList.addAll(sourceList);
        }
        // If the target was empty, the destination ends up holding the source's own list object
        // rather than a copy. Target [] and source [a, b] share one list, while target [x] and
        // source [a] give [x, a]. A nonempty target with an empty source is stored back unchanged.
        if (targetCount > 0) {
            sourceList = targetList;
        }
        UnsafeUtil.putObject(offset, destination, sourceList);
    }
}
