/*
 * Orders FilterOption items. TrailingFilterOption entries go last; the rest are ordered by label
 * when no ranker is set, or by the ranker's evaluation otherwise.
 */
package ir.tapsell.plus;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class ItemOrderComparator implements Comparator {
    public final PropertyObject ranker;
    public final FilterBuilder context;


    public ItemOrderComparator(PropertyObject ranker, FilterBuilder context) {
        this.ranker = ranker;
        this.context = context;
    }


    @Override
    public final int compare(Object obj, Object obj2) {
        FilterOption fq = (FilterOption)obj;
        FilterOption fq2 = (FilterOption)obj2;

        // Trailing options always sort after regular ones.
        if (fq instanceof TrailingFilterOption) {
            return fq2 instanceof TrailingFilterOption ? 0 : 1;
        } else if (fq2 instanceof TrailingFilterOption) {
            return -1;
        } else {
            PropertyObject ranker = this.ranker;
            if (ranker == null) {
                // With no ranker, labels decide through compareTo, so equal labels compare as 0.
                return fq.getLabel().compareTo(fq2.getLabel());
            } else {
                List list = Arrays.asList(new FilterOption[]{fq, fq2});
                // The ranker evaluates the pair in the FilterBuilder context. The value goes
                // through ParcelUtil.truncateDouble and is cast to int, and its sign decides which
                // option comes first.
                return (int) ParcelUtil.truncateDouble(ranker.evaluate(this.context, list).getValue());
            }
        }
    }
}
