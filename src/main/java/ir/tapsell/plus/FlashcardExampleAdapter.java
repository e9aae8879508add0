/*
 * Binds each example sentence of a flashcard to a list row. A row holds a numbered English
 * sentence with highlighted, clickable words, its Persian translation, and a speak button. Each
 * row's button state is remembered by position in checkedStates.
 */
package ir.tapsell.plus;

import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.picodic.view.PhoneticIcon;
import com.calrirel.picodic.view.WordClickableTextView;
import com.calrirel.view.PersianTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class FlashcardExampleAdapter extends BaseQuickAdapter<HeaderEntry, BaseViewHolder> {
    /**
     * Maps row position to speak-icon state; the constructor seeds false for positions 0 to
     * size-1, and convert unboxes the entry for the bound position.
     */
    public final HashMap checkedStates = new HashMap();
    public final FragmentReviewWords fragment;

    public FlashcardExampleAdapter(FragmentReviewWords fragment, ArrayList arrayList) {
        super(R.layout.list_item_flashcard_example, arrayList);
        this.fragment = fragment;
        for (int i = 0; i < arrayList.size(); i++) {
            this.checkedStates.put(i, false);
        }
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void convert(BaseViewHolder baseViewHolder, HeaderEntry example) {
        HeaderEntry item = example;
        PersianTextView txtTranslate = (PersianTextView) baseViewHolder.getView(R.id.txtTranslate);
        WordClickableTextView txtSentence = (WordClickableTextView) baseViewHolder.getView(R.id.txtSentence);
        PhoneticIcon btnSpeak = (PhoneticIcon) baseViewHolder.getView(R.id.btnSpeak);
        PhoneticTextHelper.applyLanguage(txtSentence, "en", 10);
        PhoneticTextHelper.applyLanguage(txtTranslate, "fa", 10);
        // The prefix is the 1-based position plus a dot, and only its first character gets accent
        // colour and bold: row 0 gives 1. with the 1 styled, and row 9 gives 10. with only the
        // leading 1 styled.
        MessageBuilder builder = MessageBuilder.from(new StringBuilder((baseViewHolder.getAdapterPosition() + 1) + ".").append(item.name).toString());
        builder.setColor(ThemeUtils.getAccentColor(this.fragment.getActivity()), 0, 1);
        builder.setBold(0, 1);
        String textWord = item.source.subtitle;
        // highlight the word together with its common inflected forms
        if (textWord.endsWith("e")) {
            // A word ending in e also highlights its -ing form, e.g. make and making; such a word
            // then takes the else branch below as well.
            builder.colorWords(-1, Arrays.asList(textWord, textWord.substring(0, textWord.length() - 1) + "ing"));
        }
        if (textWord.endsWith("y")) {
            // A word ending in y also highlights its -ies and -ied forms, e.g. study, studies and
            // studied.
            builder.colorWords(-1, Arrays.asList(textWord, textWord.substring(0, textWord.length() - 1) + "ies", textWord.substring(0, textWord.length() - 1) + "ied"));
        } else {
            builder.colorWords(-1, Arrays.asList(item.source.subtitle));
        }
        txtSentence.setClickableText((SpannableString) builder.text);
        txtSentence.setOnWordClickListener(new ActionListener(13, this));
        txtTranslate.setText(item.value);
        // Rows are recycled, so every bind sets the icon from the stored state instead of keeping
        // what the reused view last showed.
        if (((Boolean) this.checkedStates.get(baseViewHolder.getAdapterPosition())).booleanValue()) {
            btnSpeak.start();
        } else {
            btnSpeak.stop();
        }
        btnSpeak.setOnClickListener(new CreateVocabularyListener(this, btnSpeak, baseViewHolder, item, 2));
    }
}
