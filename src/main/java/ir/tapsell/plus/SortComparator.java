package ir.tapsell.plus;

import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.common.api.Scope;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.slider.SliderItem;

import java.io.File;
import java.util.Comparator;

/**
 * One comparator class for many sort orders, picked by sortType; the item types must match the
 * chosen case or the cast fails.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator INSTANCE = new SortComparator(0);

    public final int sortType;

    public SortComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.sortType) {
            case 0: {
                Scope scope = (Scope) first;
                Scope other = (Scope) second;
                return scope.b.compareTo(other.b);
            }
            case 1:
                // Descending; subtraction can overflow when the values are far apart, such as
                // large positive and negative ints.
                return ((Integer) second).intValue() - ((Integer) first).intValue();
            case 2:
            // Cases 2 and 3 both sort by downloads, most first.
            case 3: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;
                return NumberUtils.compare(other.getDownloads(), dictionary.getDownloads());
            }
            case 4: {
                int[] range = (int[]) first;
                int[] other = (int[]) second;
                // Descending by span end minus start, so [0,10] comes before [0,3].
                return other[1] - other[0] - (range[1] - range[0]);
            }
            case 5: {
                int[] range = (int[]) first;
                int[] other = (int[]) second;
                // Ascending by span, the reverse of case 4.
                return range[1] - range[0] - (other[1] - other[0]);
            }
            case 6:
            case 7: {
                Deck deck = (Deck) first;
                Deck other = (Deck) second;
                return NumberUtils.compare(deck.Order, other.Order);
            }
            case 8: {
                Dictionary other = (Dictionary) second;
                Dictionary dictionary = (Dictionary) first;
                // Captions descending, ignoring case.
                return other.getCaption().compareToIgnoreCase(dictionary.getCaption());
            }
            case 9: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;
                return dictionary.getCaption().compareToIgnoreCase(other.getCaption());
            }
            case 10: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;

                // Ascending by downloads; case 11 is the reverse.
                if (dictionary.downloads > other.downloads) {
                    return 1;
                }

                if (dictionary.downloads < other.downloads) {
                    return -1;
                }
                return 0;
            }
            case 11: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;

                if (dictionary.downloads < other.downloads) {
                    return 1;
                }

                if (dictionary.downloads > other.downloads) {
                    return -1;
                }
                return 0;
            }
            case 12: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;

                // Cases 12 and 13 sort largest first by size and by entries.
                if (dictionary.size < other.size) {
                    return 1;
                }

                if (dictionary.size > other.size) {
                    return -1;
                }
                return 0;
            }
            case 13: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;

                if (dictionary.entries < other.entries) {
                    return 1;
                }

                if (dictionary.entries > other.entries) {
                    return -1;
                }
                return 0;
            }
            case 14: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;

                // Descending by id, returning 0 only when equal.
                if (dictionary.getId() <= other.getId()) {
                    return dictionary.getId() < other.getId() ? 1 : 0;
                }
                return -1;
            }
            case 15: {
                File file1 = (File) first;
                File file2 = (File) second;

                // Nulls sort last, and both null compare equal.
                if (file1 == null && file2 == null) {
                    return 0;
                }

                if (file1 == null) {
                    return 1;
                }
                if (file2 != null) {
                    // The "_startupcrash" suffix is removed so a crash file sorts with its plain
                    // name.
                    return file1.getName().replaceAll("_startupcrash", "").compareTo(file2.getName().replaceAll("_startupcrash", ""));
                }
                return -1;
            }
            case 16: {
                SliderItem sliderItem = (SliderItem) first;
                SliderItem other = (SliderItem) second;
                return NumberUtils.compare(sliderItem.Orders, other.Orders);
            }
            case 17: {
                ItemInfo item = (ItemInfo) first;
                ItemInfo other = (ItemInfo) second;

                // Names descending; case 18 is ascending.
                return other.name.compareToIgnoreCase(item.name);
            }
            case 18: {
                ItemInfo item = (ItemInfo) first;
                ItemInfo other = (ItemInfo) second;
                return item.name.compareToIgnoreCase(other.name);
            }
            case 19: {
                ItemInfo item = (ItemInfo) first;
                ItemInfo other = (ItemInfo) second;

                // Ascending by count; case 20 is descending.
                if (item.count > other.count) {
                    return 1;
                }

                if (item.count < other.count) {
                    return -1;
                }
                return 0;
            }
            case 20: {
                ItemInfo item = (ItemInfo) first;
                ItemInfo other = (ItemInfo) second;

                if (item.count < other.count) {
                    return 1;
                }

                if (item.count > other.count) {
                    return -1;
                }
                return 0;
            }
            case 21: {
                ItemInfo item = (ItemInfo) first;
                ItemInfo other = (ItemInfo) second;

                // Descending by size.
                if (item.size <= other.size) {
                    return item.size < other.size ? 1 : 0;
                }
                return -1;
            }
            case 22: {
                IndexedItems items = (IndexedItems) first;
                IndexedItems other = (IndexedItems) second;

                // Ascending by ratio.
                if (items.ratio >= other.ratio) {
                    return items.ratio > other.ratio ? 1 : 0;
                }
                return -1;
            }
            case 23:
                // Natural order; items must be Comparable.
                return ((Comparable) first).compareTo((Comparable) second);
            case 24: {
                MultiItemEntity multiItemEntity = (MultiItemEntity) first;
                MultiItemEntity multiItemEntity2 = (MultiItemEntity) second;
                // Items must be EntityWrapper, sorted by item title, ignoring case.
                EntityWrapper wrapper = (EntityWrapper) multiItemEntity;
                EntityWrapper other = (EntityWrapper) multiItemEntity2;

                return wrapper.item.title.compareToIgnoreCase(other.item.title);
            }
            case 25: {
                ToastRecord toast = (ToastRecord) first;
                ToastRecord other = (ToastRecord) second;
                View view = toast.view;
                // A toast already showing always sorts first, then lower priority number first.
                if ((view != null && view.isShown()) || toast.style.priority < other.style.priority) {
                    return -1;
                }

                // Never returns 0, and the result can depend on argument order, so sort results
                // for equal toasts are not fixed.
                return toast.style.priority > other.style.priority || toast.style.order > other.style.order ? 1 : -1;
            }
            case 26: {
                View view = (View) first;
                View other = (View) second;

                // Top edge ascending, so views sort from top to bottom.
                return view.getTop() - other.getTop();
            }
            case 27: {
                Entry entry = (Entry) first;
                Entry entry2 = (Entry) second;

                // Chart entries ascending by x.
                return NumberUtils.compare(entry.getX(), entry2.getX());
            }
            case 28: {
                BarEntry barEntry = (BarEntry) first;
                BarEntry barEntry2 = (BarEntry) second;
                return NumberUtils.compare(barEntry.c, barEntry2.c);
            }
            default: {
                // Meaning texts descending, ignoring case.
                MeaningItem meaning = (MeaningItem) first;
                MeaningItem other = (MeaningItem) second;
                return other.text.compareToIgnoreCase(meaning.text);
            }
        }
    }
}
