/*
 * Shows the positions from offset to offset + size of another ListWrapper without copying, adding
 * offset to each index it is asked for.
 */
package ir.tapsell.plus;

import java.util.RandomAccess;

/**
 * A view into a range of elements in the source list.
 */
public final class SubListView extends ListWrapper implements RandomAccess {
    public final ListWrapper source;
    public final int offset;
    public final int size;

    public SubListView(ListWrapper listWrapper, int i, int i2) {
        super();
        Preconditions2.checkNotNullParameter(listWrapper, "list");
        this.source = listWrapper;
        this.offset = i;
        int size = listWrapper.size();
        // The range is checked against the source size only here: 2 and 5 on a list of size 5 give
        // a view of size 3, whose get(0) reads source index 2.
        IndexChecks.checkRangeIndexes(i, i2, size);
        this.size = i2 - i;
    }

    @Override
    public final Object get(int i) {
        int i2 = this.size;
        // Indexes are checked against the view's size, not the source's.
        IndexChecks.checkElementIndex(i, i2);
        return this.source.get(this.offset + i);
    }

    @Override
    public final int getSize() {
        return this.size;
    }

}
