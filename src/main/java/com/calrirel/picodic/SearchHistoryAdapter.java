/*
 * Binds WordHistoryItem records to history rows for ActivitySearchHistory, overriding
 * ActionModeAdapter's click, delete, filter and bind hooks. Each row shows the word, either a
 * translation or a stored picture, the dictionary caption, and a hit-count badge. Records with a
 * null entry show an error-coloured notice instead of a translation and ignore taps. Deleting
 * selected rows first asks for confirmation before any list is touched.
 */
package com.calrirel.picodic;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.adapter.ActionModeAdapter;
import com.calrirel.picodic.view.RoundedLetterView;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.DeleteItemsClickListener;
import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.MessageBuilder;
import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.SentinelHolder;
import ir.tapsell.plus.PhoneticTextHelper;
import ir.tapsell.plus.WordHistoryItem;
import ir.tapsell.plus.ServiceInitializer;

import java.util.List;

public final class SearchHistoryAdapter extends ActionModeAdapter {
    public final ActivitySearchHistory historyActivity;
    /**
     * Shown instead of a translation for every row whose entry is null.
     */
    public final String deletedDictionaryMessage;

    /**
     * The second activity is handed to the base adapter as its context, while the first is kept
     * for dialogs, colours and sort state; the adapter starts with no data.
     */
    public SearchHistoryAdapter(ActivitySearchHistory historyActivity, ActivitySearchHistory context) {
        super(context, R.layout.list_item_history, null);
        this.historyActivity = historyActivity;
        this.deletedDictionaryMessage = "\u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc \u0645\u0631\u062a\u0628\u0637 \u0628\u0627 \u0627\u06cc\u0646 \u0648\u0627\u0698\u0647 \u062d\u062f\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a.";
        openLoadAnimation();
    }


    @Override
    public final void OnButtonDeleteClick(List eList, List eList2) {
        Context context = this.historyActivity;
        String message = context.getString(R.string.delete_items_history);
        // Confirmation dialog; the DeleteItemsClickListener callback receives both lists so the deletion runs only after
        // the user confirms.
        DialogBuilder dialog = new DialogBuilder(context, "\u062d\u0630\u0641 \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e\u0686\u0647", message);
        dialog.setYesButton(new DeleteItemsClickListener(this, eList, eList2, 0));
        dialog.setNoButton(null);
        dialog.show();
    }

    @Override
    public final void OnItemClick(int i) {
        // A null entry means showWord would have nothing to open, so the tap is ignored.
        if (((WordHistoryItem) getItem(i)).entry == null) {
            return;
        }
        this.historyActivity.showWord(((WordHistoryItem) getItem(i)).entry);
    }

    @Override
    public final void clear() {
        // Empties mData and the getOriginalData() list together so the two lists stay in step,
        // then redraws.
        this.mData.clear(); getOriginalData().clear();
        notifyDataSetChanged();
    }

    @Override
    public final boolean contains(Object obj, String str) {
        // The word is lower-cased but str is not, so a query must already be lower case to match.
        // For example, "Apple" matches "app" but not "App"; a null word never matches.
        String wordText = ((WordHistoryItem) obj).word;
        return wordText != null && wordText.toLowerCase().contains(str);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        // Fills one row; both branches set the badge and the caption, but they fill the
        // translation area differently.
        WordHistoryItem historyEntry = (WordHistoryItem) obj;
        super.convert(baseViewHolder, historyEntry);
        RoundedLetterView rlv_count = (RoundedLetterView) baseViewHolder.getView(R.id.rlv_count);
        PersianTextView word = (PersianTextView) baseViewHolder.getView(R.id.txtWord);
        PersianTextView meaning = (PersianTextView) baseViewHolder.getView(R.id.txtTranslate);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.img);

        DictionaryEntry entry = historyEntry.entry;
        int hitNumber = historyEntry.counter;
        String wordText = historyEntry.word;

        // With no entry, only the stored word, the hit count and the dictionary id remain, so the
        // caption is looked up through DictionaryDao.
        if (entry == null) {
            if (!TextUtils.isEmpty(wordText))
                word.setText(wordText);
            else
                word.setText("");

            meaning.setTextColor(historyActivity.getColorC(R.color.error_onsurface_color));
            MessageBuilder builder = MessageBuilder.of(deletedDictionaryMessage);
            // Shrinks the whole notice, from index 0 to its length, to 80% of the normal text
            // size.
            builder.setRelativeSize(0.8f, 0, deletedDictionaryMessage.length());
            meaning.setText((SpannableString) builder.text);
            Dictionary dictionary = DictionaryDao.getById(this.historyActivity, historyEntry.dictionaryId);
            if (dictionary != null) {
                baseViewHolder.setText(R.id.txtDictionaryTitle, dictionary.getCaption());
            } else {
                baseViewHolder.setText(R.id.txtDictionaryTitle, "");
            }

            // The count badge is visible only for sort types 3 and 4, although its text is set in
            // every case.
            int sortType = this.historyActivity.sortType;
            if (sortType != 3 && sortType != 4) {
                rlv_count.setVisibility(8);
            } else {
                rlv_count.setVisibility(0);
            }
            rlv_count.setTitleText(ServiceInitializer.intToPersianDigits(hitNumber));
            imageView.setVisibility(View.GONE);

        } else {
            meaning.setTextColor(this.historyActivity.getColorC(R.color.theme_textColorSecondary));
            // The word is styled for the dictionary's source language and the meaning for its
            // target language.
            PhoneticTextHelper.applyLanguageStyle(word, historyEntry.entry.getDictionary().getLangFrom(), true, 10, true);
            // image based dictionaries show the stored picture instead of the translation text
            if (historyEntry.entry.getDictionary().getType() == 13) {
                String filePath = historyEntry.filePath;
                // Loads the picture bytes by word id and file path and decodes them into a bitmap;
                // the text view is hidden so only the image shows.
                byte[] bytes = SentinelHolder.loadPicture(historyEntry.wordId, filePath);
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                imageView.setVisibility(View.VISIBLE);
                meaning.setVisibility(View.GONE);
            } else {
                PhoneticTextHelper.applyLanguageStyle(meaning, historyEntry.entry.getDictionary().getLangTo(), true, 10, false);
                meaning.setText(historyEntry.entry.getSpannedText(true));
                imageView.setVisibility(View.GONE);
                meaning.setVisibility(View.VISIBLE);
            }
            // Uses the same badge rule as the null-entry branch.
            int sortType = this.historyActivity.sortType;
            if (sortType != 3 && sortType != 4) {
                rlv_count.setVisibility(8);
            } else {
                rlv_count.setVisibility(0);
            }
            rlv_count.setTitleText(ServiceInitializer.intToPersianDigits(hitNumber));
            word.setText(wordText);
            Dictionary folder = historyEntry.entry.getDictionary();
            // Falls back to an empty caption when the entry has no dictionary.
            baseViewHolder.setText(R.id.txtDictionaryTitle, folder != null ? folder.getCaption() : "");

        }

    }



    @Override
    public final int getCardView() {
        // Gives ActionModeAdapter the id of the card view inside list_item_history.
        return R.id.cardv;
    }
}
