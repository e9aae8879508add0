/*
 * Turns a tap on a row of the picker's adapter into a language choice. The picker records the
 * selection first, and then its optional listener is told of the same language.
 */
package com.calrirel.picodic.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ir.tapsell.plus.LanguageListItem;

/**
 * A tap on a language row selects it and tells the picker's listener; title rows are ignored.
 */
public final class DialectItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LanguageDialectPicker picker;

    public DialectItemClickListener(LanguageDialectPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LanguageListItem item = (LanguageListItem) adapter.getItem(position);
        // The null item check also covers positions the adapter returns no item for.
        if (item == null || item.language == null) {
            return;
        }
        // The selection is stored before the listener runs, so a listener that reads the picker
        // sees the new language.
        picker.setSelectedLanguage(item.language);
        if (picker.selectlistener != null) {
            picker.selectlistener.onLanguageChanged(item.language);
        }
    }
}
