/*
 * Searchable list of dictionaries in which each row is a checkbox. The checked state comes from
 * selectedIds, which holds the ids of the dictionaries that reported isActive when the data was
 * last replaced. Replacing the data rebuilds that set, and convert reads it for every bound row.
 */
package com.calrirel.picodic;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.calrirel.picodic.utils.SearchableBaseQuickAdapter;


import java.util.Collection;
import java.util.HashSet;
import ir.tapsell.plus.ClickDispatcher;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.ServiceInitializer;

public final class DictionaryFilterAdapter extends SearchableBaseQuickAdapter<Dictionary, BaseViewHolder> {

    /**
     * This stays null until the data is non-empty, and convert dereferences it, so rows must bind
     * only after a refresh over real data.
     */
    public HashSet<Integer> selectedIds;
    public final BottomSheetDictionaryFilter filter;

    public DictionaryFilterAdapter(BottomSheetDictionaryFilter bottomSheetDictionaryFilter) {
        super(R.layout.list_item_filter_dictionary, null);
        this.filter = bottomSheetDictionaryFilter;
        refreshSelectedIds();
    }

    public final void refreshSelectedIds() {
        // An empty list leaves the previous set untouched instead of clearing it.
        if (getData().size() > 0) {
            this.selectedIds = new HashSet<>(getItemCount());
            for (Dictionary dictionary : getData()) {
                if (dictionary.isActive()) {
                    this.selectedIds.add(dictionary.getId());
                }
            }
        }
    }

    @Override
    public final void bindViewClickListener(final BaseViewHolder baseViewHolder) {
        super.bindViewClickListener(baseViewHolder);
        final MaterialCheckBox materialCheckBox = (MaterialCheckBox) baseViewHolder.getView(R.id.checkbox);
        materialCheckBox.setOnClickListener(new ClickDispatcher(5, this, materialCheckBox));
    }

    @Override
    public final boolean contains(Dictionary dictionary, String str) {
        // Only the caption is lowercased, so the query must already be lowercase: a caption of
        // Oxford matches ox but not Ox.
        return dictionary.getCaption().toLowerCase().contains(str);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Dictionary dictionary) {
        Dictionary dictionary2 = dictionary;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) baseViewHolder.getView(R.id.checkbox);
        if (dictionary2 != null) {
            materialCheckBox.setChecked(this.selectedIds.contains(Integer.valueOf(dictionary2.getId())));
            materialCheckBox.setText(ServiceInitializer.stringToPersianDigits(dictionary2.getCaptionWithOrder()));
            // The tag keeps the row's dictionary id on the checkbox itself.
            materialCheckBox.setTag(Integer.valueOf(dictionary2.getId()));
            PhoneticTextHelper.applyFont(this.filter.getActivity(), materialCheckBox, 10, false);
        }
    }

    @Override
    public final void replaceData(Collection<? extends Dictionary> collection) {
        super.replaceData(collection);
        refreshSelectedIds();
    }
}
