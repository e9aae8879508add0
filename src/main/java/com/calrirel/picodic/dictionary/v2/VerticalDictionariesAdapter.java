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
        if (data != null) {
            allItems.addAll(data);
        }
    }

    public boolean isInstalled(Dictionary item) {
        return false;
    }

    @Override
    public void replaceData(Collection<? extends Dictionary> data) {
        allItems.clear();
        allItems.addAll(data);
        super.replaceData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Dictionary item) {
        helper.setText(R.id.txtDicTitle, item.getCaption());
        helper.setText(R.id.txtDicLangs, item.getFullLanguages());
        helper.setText(R.id.txtDicSize, ServiceInitializer.formatBytesFa((long) (item.getSize() * 1024)));
        helper.setText(R.id.txtDownloads, ServiceInitializer.intToPersianDigits(item.downloads) + " نصب");
        helper.setGone(R.id.imgInstalled, isInstalled(item));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<Dictionary> found = new ArrayList<>();
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                for (Dictionary dic : allItems) {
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
                // super.replaceData keeps allItems, so clearing the query brings the whole list back.
                VerticalDictionariesAdapter.super.replaceData((ArrayList<Dictionary>) results.values);
            }
        };
    }
}
