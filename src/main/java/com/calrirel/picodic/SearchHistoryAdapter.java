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

import ir.tapsell.plus.Id;
import ir.tapsell.plus.Jh;
import ir.tapsell.plus.Rd;
import ir.tapsell.plus.Sd;
import ir.tapsell.plus.XK;
import ir.tapsell.plus.Zo;
import ir.tapsell.plus.g1;
import ir.tapsell.plus.ye;

import java.util.List;

/**
 * Adapter for search history rows; each item is a Zo whose a field is null when the dictionary
 * behind the word has been deleted.
 */
public final class SearchHistoryAdapter extends ActionModeAdapter {
    public final ActivitySearchHistory historyActivity;
    public final String deletedDictionaryMessage;

    /**
     * The first argument receives clicks and supplies sort state; the second is only the context
     * passed to the base adapter, which starts with no data.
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
        // Confirmation dialog; the g1 callback receives both lists so the deletion runs only after
        // the user confirms.
        Id dialog = new Id(context, "\u062d\u0630\u0641 \u0627\u0632 \u062a\u0627\u0631\u06cc\u062e\u0686\u0647", message);
        dialog.f(new g1(this, eList, eList2, 0));
        dialog.b(null);
        dialog.d();
    }

    @Override
    public final void OnItemClick(int i) {
        // Rows whose dictionary entry is gone are not clickable, because there is nothing to open.
        if (((Zo) getItem(i)).a == null) {
            return;
        }
        this.historyActivity.showWord(((Zo) getItem(i)).a);
    }

    @Override
    public final void clear() {
        this.mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public final boolean contains(Object obj, String str) {
        String wordText = ((Zo) obj).d;
        // Matching lowercases the stored word but not the query, so callers must pass an already
        // lowercased query; null words never match.
        return wordText != null && wordText.toLowerCase().contains(str);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        Zo historyEntry = (Zo) obj;
        super.convert(baseViewHolder, historyEntry);
        RoundedLetterView rlv_count = (RoundedLetterView) baseViewHolder.getView(R.id.rlv_count);
        PersianTextView word = (PersianTextView) baseViewHolder.getView(R.id.txtWord);
        PersianTextView meaning = (PersianTextView) baseViewHolder.getView(R.id.txtTranslate);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.img);

        DictionaryEntry entry = historyEntry.a;
        int hitNumber = historyEntry.g;
        String wordText = historyEntry.d;

        // Deleted-dictionary branch: keep the saved word text and show the fixed message in the
        // error colour instead of a translation.
        if (entry == null) {
            if (!TextUtils.isEmpty(wordText))
                word.setText(wordText);
            else
                word.setText("");

            meaning.setTextColor(historyActivity.getColorC(R.color.error_onsurface_color));
            Jh builder = Jh.l(deletedDictionaryMessage);
            // Scales the whole message to 0.8 of the normal text size.
            builder.k(0.8f, 0, deletedDictionaryMessage.length());
            meaning.setText((SpannableString) builder.d);
            // The dictionary title is looked up by the id stored in the history row, since there
            // is no entry object to ask.
            Dictionary dictionary = Rd.i(this.historyActivity, historyEntry.c);
            if (dictionary != null) {
                baseViewHolder.setText(R.id.txtDictionaryTitle, dictionary.getCaption());
            } else {
                baseViewHolder.setText(R.id.txtDictionaryTitle, "");
            }

            // The hit counter is visible only for sort types 3 and 4; its text is set either way
            // so a recycled view never shows a stale count.
            int sortType = this.historyActivity.sortType;
            if (sortType != 3 && sortType != 4) {
                rlv_count.setVisibility(8);
            } else {
                rlv_count.setVisibility(0);
            }
            rlv_count.setTitleText(ye.E(hitNumber));
            // Hidden here so a recycled image row does not keep showing its picture.
            imageView.setVisibility(View.GONE);

        } else {
            meaning.setTextColor(this.historyActivity.getColorC(R.color.theme_textColorSecondary));
            XK.b(word, historyEntry.a.getDictionary().getLangFrom(), true, 10, true);
            // image based dictionaries show the stored picture instead of the translation text
            if (historyEntry.a.getDictionary().getType() == 13) {
                String filePath = historyEntry.e;
                // Reads picture bytes using the stored path; decodeByteArray returns null for
                // unreadable data, leaving the image empty.
                byte[] bytes = Sd.g(historyEntry.b, filePath);
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                imageView.setVisibility(View.VISIBLE);
                // The text view is hidden here and shown again in the other branch, so both
                // visibilities must stay paired for recycled views.
                meaning.setVisibility(View.GONE);
            } else {
                XK.b(meaning, historyEntry.a.getDictionary().getLangTo(), true, 10, false);
                meaning.setText(historyEntry.a.getTranslation(true));
                imageView.setVisibility(View.GONE);
                meaning.setVisibility(View.VISIBLE);
            }
            int sortType = this.historyActivity.sortType;
            if (sortType != 3 && sortType != 4) {
                rlv_count.setVisibility(8);
            } else {
                rlv_count.setVisibility(0);
            }
            rlv_count.setTitleText(ye.E(hitNumber));
            // Runs after the language setup on the word view, so the styling is already in place
            // when the text is set.
            word.setText(wordText);
            Dictionary folder = historyEntry.a.getDictionary();
            baseViewHolder.setText(R.id.txtDictionaryTitle, folder != null ? folder.getCaption() : "");

        }

    }



    @Override
    public final int getCardView() {
        return R.id.cardv;
    }
}
