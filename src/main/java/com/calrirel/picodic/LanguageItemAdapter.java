/*
 * Binds text-to-speech history items into the rows of a draggable list. Each row shows the sample
 * text styled for the voice's language, the voice name with its dialect, and the engine name taken
 * from the item's dictionary info.
 */
package com.calrirel.picodic;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.TtsHistoryItem;

import java.util.List;

public final class LanguageItemAdapter extends BaseItemDraggableAdapter {

    public LanguageItemAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every element of the data list must be a TtsHistoryItem, or this cast throws.
        TtsHistoryItem ti = (TtsHistoryItem) item;

        PersianTextView txtLanguage = (PersianTextView) helper.getView(R.id.txtLanguage);
        PersianTextView txtText = (PersianTextView) helper.getView(R.id.txtText);
        TextView txtEngine = (TextView) helper.getView(R.id.txtEngine);

        // The style is chosen from the voice's short name and applied before the text is set.
        PhoneticTextHelper.applyLanguageStyle(txtText, ti.voice.getShortName(), true, 10, true);
        txtText.setText(ti.sampleText);
        txtLanguage.setText(ti.voice.getDisplayNameWithDialect());
        helper.setText(R.id.txtEngine, ti.dictionaryInfo.name);
    }
}
