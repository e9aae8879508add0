/*
 * Orders integer Ranges by width, meaning upper minus lower, either ascending or descending as
 * chosen at construction.
 */
package ir.tapsell.plus;

import android.util.Range;

import java.util.Comparator;

public final class RangeWidthComparator implements Comparator<Range<Integer>> {

    public final boolean ascending;

    public RangeWidthComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(Range<Integer> r1, Range<Integer> r2) {
        int size1 = r1.getUpper() - r1.getLower();
        int size2 = r2.getUpper() - r2.getLower();
        // For [0,10] and [5,8] the widths are 10 and 3. Ascending gives 7, which puts the narrower
        // range first; descending gives -7.
        return ascending ? size1 - size2 : size2 - size1;
    }
}
