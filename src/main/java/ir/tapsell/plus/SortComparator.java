/*
 * One Comparator whose ordering is picked by the sortType code given at construction. Each branch
 * casts both arguments to the type it expects, so the code must match the element type, and an
 * unlisted code throws IllegalArgumentException. The branches order integers, dictionaries by
 * downloads, caption, size, entry count or id, and integer ranges by length. They also order decks
 * and slider items by their order fields, files by name, views by top edge, chart and bar entries,
 * and plain comparables.
 */
package ir.tapsell.plus;

import android.view.View;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.slider.SliderItem;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int sortType;

    public SortComparator(int sortType) {
        this.sortType = sortType;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.sortType) {
            case 1:
                // Descending integers by subtraction, e.g. first 3 and second 7 gives 4, so 7
                // sorts first.
                return ((Integer) second).intValue() - ((Integer) first).intValue();
            case 2:
            case 3: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;
                // Arguments are swapped, so downloads sort in descending order.
                return NumberUtils.compare(other.getDownloads(), dictionary.getDownloads());
            }
            case 4: {
                int[] range = (int[]) first;
                int[] other = (int[]) second;
                // Ranges by length, longest first: [0,10] against [2,5] gives 3 - 10 = -7, so the
                // longer range comes first.
                return other[1] - other[0] - (range[1] - range[0]);
            }
            case 5: {
                int[] range = (int[]) first;
                int[] other = (int[]) second;
                // Same length measure in ascending order, shortest range first.
                return range[1] - range[0] - (other[1] - other[0]);
            }
            case 6:
            case 7: {
                Deck deck = (Deck) first;
                Deck other = (Deck) second;
                // Decks ascend by their Order field.
                return NumberUtils.compare(deck.Order, other.Order);
            }
            case 8: {
                Dictionary other = (Dictionary) second;
                Dictionary dictionary = (Dictionary) first;
                // Captions in reverse order ignoring case, Z before A.
                return other.getCaption().compareToIgnoreCase(dictionary.getCaption());
            }
            case 9: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;
                // Captions from A to Z, ignoring case.
                return dictionary.getCaption().compareToIgnoreCase(other.getCaption());
            }
            case 10: {
                Dictionary dictionary = (Dictionary) first;
                Dictionary other = (Dictionary) second;

                // Ascending downloads, using explicit comparisons rather than subtraction.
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

                // Descending downloads; equal counts give 0.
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

                // Largest size first.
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

                // Most entries first.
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

                // Descending id: a larger id returns -1 and sorts first, and equal ids give 0.
                if (dictionary.getId() <= other.getId()) {
                    return dictionary.getId() < other.getId() ? 1 : 0;
                }
                return -1;
            }
            case 15: {
                File file1 = (File) first;
                File file2 = (File) second;

                // Nulls sort after all files, and two nulls count as equal.
                if (file1 == null && file2 == null) {
                    return 0;
                }

                if (file1 == null) {
                    return 1;
                }
                if (file2 != null) {
                    // The _startupcrash marker is removed before comparing, so a_startupcrash and
                    // a compare as equal.
                    return file1.getName().replaceAll("_startupcrash", "").compareTo(file2.getName().replaceAll("_startupcrash", ""));
                }
                return -1;
            }
            case 16: {
                SliderItem sliderItem = (SliderItem) first;
                SliderItem other = (SliderItem) second;
                // Slider items ascend by Orders.
                return NumberUtils.compare(sliderItem.Orders, other.Orders);
            }
            case 22: {
                IndexedItems items = (IndexedItems) first;
                IndexedItems other = (IndexedItems) second;

                // Ascending ratio; equal ratios give 0.
                if (items.ratio >= other.ratio) {
                    return items.ratio > other.ratio ? 1 : 0;
                }
                return -1;
            }
            case 23:
                // Natural ordering of the elements themselves.
                return ((Comparable) first).compareTo((Comparable) second);
            case 26: {
                View view = (View) first;
                View other = (View) second;

                // Views by top edge, topmost first.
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
                // Bar entries ascending by the c field.
                return NumberUtils.compare(barEntry.c, barEntry2.c);
            }
            default:
                // Codes 17 to 21, 24, 25 and any other unlisted value end here.
                throw new IllegalArgumentException("Unknown sort type " + this.sortType);
        }
    }
}
