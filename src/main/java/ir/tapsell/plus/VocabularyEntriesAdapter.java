/*
 * List adapter for a fragment's saved vocabulary entries, overriding ActionModeAdapter hooks for
 * deletion, item clicks, filtering and row binding. Each row shows the word, a translation or a
 * picture, the dictionary caption and, for local text dictionaries, a checkbox. The checkbox state
 * is cached per entry in checkedCache after its first database lookup. Clicking a row asks the
 * fragment to show the word, and bulk delete goes through a yes/no dialog.
 */
package ir.tapsell.plus;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.R;
import com.calrirel.picodic.adapter.ActionModeAdapter;
import com.calrirel.picodic.vocabulary.FragmentVocabularyEntries;
import com.calrirel.view.PersianTextView;

import java.util.ArrayList;
import java.util.List;

public final class VocabularyEntriesAdapter extends ActionModeAdapter {

    public final FragmentVocabularyEntries fragment;

    /**
     * Maps each entry to its has-card flag. It is filled the first time an entry's checkbox is
     * bound, and later binds read it instead of the database.
     */
    public final ArrayMap checkedCache = new ArrayMap<>();

    public int selectedPosition = -1;

    @Override
    public final void OnButtonDeleteClick(List adapterItems, List selectedItems) {
        FragmentActivity activity = fragment.getActivity();
        DialogBuilder dlg = new DialogBuilder(activity, "", "\u0645\u0627\u06cc\u0644\u06cc\u062f \u0648\u0627\u0698\u0647 \u0647\u0627\u06cc \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0627\u0632 \u0644\u06cc\u0633\u062a \u062d\u0630\u0641 \u0634\u0648\u0646\u062f\u061f");

        // Deletion is attached to the Yes button only. No is given a null listener.
        DeleteItemsClickListener deleteListener = new DeleteItemsClickListener(this, adapterItems, selectedItems, 2);

        dlg.setYesButton(deleteListener);
        deleteListener = null;
        dlg.setNoButton(deleteListener);
        dlg.show();
    }

    @Override
    public final void OnItemClick(int position) {
        // The entry may be null, a case convert also handles, and it is passed to showWord
        // unchecked.
        DictionaryEntry entry = ((VocabularyEntryRecord) getItem(position)).entry;

        fragment.showWord(entry);
    }

    public final void updateCheckBox(ImageButton check, DictionaryEntry entry) {
        // The cache takes priority over the database, so an entry seen before is not rechecked
        // here. Each call writes the resulting value back into the cache.
        boolean hasIt = checkedCache.containsKey(entry) ? ((Boolean) checkedCache.get(entry)).booleanValue() : AppDbUtils.hasCard(this.fragment.getActivity(), entry);

        if (hasIt) {
            check.setImageResource(R.drawable.ic_tick_box_10_24dp);
            this.checkedCache.put(entry, Boolean.TRUE);
        } else {
            check.setImageResource(R.drawable.ic_empty_box_10_24dp);
            this.checkedCache.put(entry, Boolean.FALSE);
        }
    }

    @Override
    public final void clear() {
        // Empties the backing list and redraws. checkedCache and selectedPosition are left
        // unchanged.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public final boolean contains(Object item, String constraint) {
        // The word is lowercased but the constraint is used as given, so the constraint must
        // already be lowercase to match. A null word never matches. For example, Apple matches
        // apple but not App.
        String flashcard = ((VocabularyEntryRecord) item).word;
        boolean b = false;

        if (flashcard != null && flashcard.toLowerCase().contains(constraint)) b = true;
        return b;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        VocabularyEntryRecord record = (VocabularyEntryRecord) item;

        super.convert(helper, record);
        PersianTextView Word = (PersianTextView) helper.getView(R.id.txtWord);
        PersianTextView transText = (PersianTextView) helper.getView(R.id.txtTranslate);
        ImageButton checkBox = (ImageButton) helper.getView(R.id.btnLeitner);
        ImageView image = (ImageView) helper.getView(R.id.img);
        DictionaryEntry entry = ((VocabularyEntryRecord) item).entry;
        String str = "";

        // With no entry, the row shows the stored word (or an empty string), a fixed message in
        // the translation view and the caption found by the record's dicId. The image is gone (8),
        // and the checkbox is invisible (4) but keeps its space.
        if (entry == null) {
            image.setVisibility(8);
            transText.setVisibility(0);
            checkBox.setVisibility(4);
            if (!TextUtils.isEmpty(record.word)) Word.setText(record.word);
            else Word.setText(str);
            transText.setText("\u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc \u0645\u0631\u062a\u0628\u0637 \u0628\u0627 \u0627\u06cc\u0646 \u0648\u0627\u0698\u0647 \u0627\u0632 \u0631\u0648\u06cc \u062d\u0627\u0641\u0638\u0647 \u062f\u0633\u062a\u06af\u0627\u0647 \u0634\u0645\u0627 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a.");
            Dictionary dictionary = DictionaryDao.getById(fragment.getActivity(), record.dicId);

            if (dictionary != null) helper.setText(R.id.txtDictionaryTitle, dictionary.getCaption());
            else helper.setText(R.id.txtDictionaryTitle, str);
        } else {
            boolean persian = true;

            // The word view is styled for the dictionary's source language, and further down the
            // translation view for its target language.
            PhoneticTextHelper.applyLanguageStyle(Word, record.entry.getDictionary().getLangFrom(), persian, 10, persian);
            Word.setText(record.word);
            // Type 13 entries render as a picture decoded from bytes loaded by the entry's id and
            // extra, and the translation text is hidden.
            if (record.entry.getDictionary().getType() == 13) {
                byte[] imageBytes = SentinelHolder.loadPicture(record.entry.entryId, record.entry.extra);

                image.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                image.setVisibility(0);
                transText.setVisibility(8);
            } else {
                boolean isWordEntry = false;

                PhoneticTextHelper.applyLanguageStyle(transText, record.entry.getDictionary().getLangTo(), persian, 10, isWordEntry);
                transText.setText(record.entry.getSpannedText(true));
                image.setVisibility(8);
                transText.setVisibility(0);
            }
            // The checkbox is hidden for type 13 and online dictionaries. Otherwise it shows the
            // cached or looked-up state and gets a toggle listener for this record, set again on
            // every bind because row views are reused.
            if (record.entry.getDictionary().getType() == 13 || record.entry.getDictionary().isOnline()) {
                checkBox.setVisibility(4);
            } else {
                checkBox.setVisibility(0);
                updateCheckBox(checkBox, record.entry);
                checkBox.setOnClickListener(new LeitnerToggleListener(this, record, checkBox));
            }
            Dictionary dictionary = record.entry.getDictionary();

            if (dictionary != null) str = dictionary.getCaption();
            helper.setText(R.id.txtDictionaryTitle, str);
        }
    }

    @Override
    public final int getCardView() {
        return R.id.cardv;
    }

    public VocabularyEntriesAdapter(FragmentVocabularyEntries fragment, AppCompatActivity activity, ArrayList list) {
        // Rows use the list_item_vocab_entries layout, and the given list is handed to the base
        // adapter.
        super(activity, R.layout.list_item_vocab_entries, list);
        this.fragment = fragment;
    }
}
