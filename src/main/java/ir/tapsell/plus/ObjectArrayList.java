/*
 * Array-backed list of objects in which size counts the live slots and array may be longer. A full
 * array grows to (size * 3) / 2 + 1. Each mutator first calls ensureIsMutable and then increments
 * modCount. EMPTY is a shared instance with isMutable switched off, so mutators on it go through
 * that guard.
 */
package ir.tapsell.plus;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractObjectList implements RandomAccess {
    public static final ObjectArrayList EMPTY;
    /**
     * Slots from size to array.length - 1 are spare capacity.
     */
    public Object[] array;
    public int size;

    static {
        ObjectArrayList objectArrayList = new ObjectArrayList(new Object[0], 0);
        EMPTY = objectArrayList;
        objectArrayList.isMutable = false;
    }

    /**
     * The given array is stored as is, not copied, and size must not exceed its length.
     */
    public ObjectArrayList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    public final void checkIndex(int index) {
        // Valid indexes run from 0 to size - 1, so spare capacity is never reachable through get,
        // set or remove.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        int currentSize = this.size;
        // 35 is only the builder's starting capacity; longer messages still grow it.
        StringBuilder sb = new StringBuilder(35);
        sb.append("Index:");
        sb.append(index);
        sb.append(", Size:");
        sb.append(currentSize);
        return sb.toString();
    }

    @Override
    public final void add(int index, Object obj) {
        ensureIsMutable();
        // An insert position may equal size, which appends at the end.
        if (index >= 0) {
            int currentSize = this.size;
            if (index <= currentSize) {
                Object[] objArr = this.array;
                if (currentSize < objArr.length) {
                    System.arraycopy(objArr, index, objArr, index + 1, currentSize - index);
                } else {
                    // When the array is full, the new array leaves a gap at index: elements before
                    // it keep their slots and the rest move one slot later. Growth example: size 4
                    // gives capacity 7, and size 0 gives 1.
                    Object[] grown = new Object[((currentSize * 3) / 2) + 1];
                    System.arraycopy(objArr, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                    this.array = grown;
                }
                this.array[index] = obj;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.array[index];
    }

    @Override
    public final MutableList withCapacity(int capacity) {
        // Arrays.copyOf pads the extra slots with null; a capacity below size would drop elements,
        // so it is refused.
        if (capacity >= this.size) {
            return new ObjectArrayList(Arrays.copyOf(this.array, capacity), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        Object[] objArr = this.array;
        Object obj = objArr[index];
        int currentSize = this.size;
        // Removing the last element needs no shift.
        if (index < currentSize - 1) {
            System.arraycopy(objArr, index + 1, objArr, index, (currentSize - index) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int index, Object obj) {
        ensureIsMutable();
        checkIndex(index);
        Object[] objArr = this.array;
        Object previous = objArr[index];
        objArr[index] = obj;
        // set also increments modCount even though size is unchanged.
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        ensureIsMutable();
        int currentSize = this.size;
        Object[] objArr = this.array;
        // Same growth rule as insertion, copying the whole array because the new item goes at the
        // end.
        if (currentSize == objArr.length) {
            this.array = Arrays.copyOf(objArr, ((currentSize * 3) / 2) + 1);
        }
        Object[] target = this.array;
        int position = this.size;
        this.size = position + 1;
        target[position] = obj;
        this.modCount++;
        return true;
    }
}
