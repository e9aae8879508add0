/*
 * Holds two lists. allItems is the full set from the constructor or replaceData. The adapter's
 * shown data is what the filter replaces, through the superclass method, so allItems is never
 * narrowed. isInstalled is false unless overridden and sets each row's installed mark.
 * captionFilter is static and takes its source and target as functions, so any list of
 * dictionaries can reuse the same matching.
 */
package com.calrirel.picodic.dictionary.v2;

import android.widget.Filter;
import android.widget.Filterable;

import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ir.tapsell.plus.ServiceInitializer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The list of dictionaries offered for download: caption, languages, size and downloads, with an
 * "installed" mark decided by the screen (isInstalled). The filter narrows the list by caption.
 */
public class VerticalDictionariesAdapter extends BaseQuickAdapter<Dictionary, BaseViewHolder> implements Filterable {
    /**
     * The whole list last given by replaceData; the filter searches it.
     */
    private final ArrayList<Dictionary> allItems = new ArrayList<>();

    public VerticalDictionariesAdapter(List<Dictionary> data) {
        super(R.layout.list_item_download_dictionary_vertical2, data);
        // A null list leaves allItems empty, so the filter finds nothing until replaceData fills
        // it.
        if (data != null) {
            allItems.addAll(data);
        }
    }

    public boolean isInstalled(Dictionary item) {
        return false;
    }

    @Override
    public void replaceData(Collection<? extends Dictionary> data) {
        // The full list is refilled before the shown one, so the next filter run searches the new
        // data.
        allItems.clear();
        allItems.addAll(data);
        super.replaceData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dictionary item) {
        helper.setText(R.id.txtDicTitle, item.getCaption());
        helper.setText(R.id.txtDicLangs, item.getFullLanguages());
        // getSize is taken as kilobytes and turned into bytes, so 2048 gives 2097152; the cast
        // drops any fraction.
        helper.setText(R.id.txtDicSize, ServiceInitializer.formatBytesFa((long) (item.getSize() * 1024)));
        helper.setText(R.id.txtDownloads, ServiceInitializer.intToPersianDigits(item.downloads) + " نصب");
        helper.setGone(R.id.imgInstalled, isInstalled(item));
    }

    @Override
    public Filter getFilter() {
        // super.replaceData keeps allItems, so clearing the query brings the whole list back.
        return captionFilter(() -> allItems, found -> VerticalDictionariesAdapter.super.replaceData(found));
    }

    /**
     * Narrows a list of dictionaries to those whose caption holds the text, ignoring case; an
     * empty text gives the whole list.
     */
    public static Filter captionFilter(Supplier<List<Dictionary>> all, Consumer<List<Dictionary>> publish) {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Dictionary> found = new ArrayList<>();
                // Null counts as empty. Query and caption are both lowercased with Locale.ROOT, so
                // matching does not vary with the device language. For example, " Oxf " becomes
                // "oxf" and matches "Oxford Advanced".
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                // The supplier is read on every run, so the latest full list is searched, in its
                // own order.
                for (Dictionary dic : all.get()) {
                    if (query.isEmpty() || dic.getCaption().toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(dic);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread; the cast holds because performFiltering always stores an
                // ArrayList of Dictionary.
                publish.accept((List<Dictionary>) results.values);
            }
        };
    }
}
