/*
 * Binds flashcard items to brief card rows and supports search filtering through contains. A row
 * click opens the card with FragmentReviewWords.showCard, passing the row view, position and
 * showChapter flag. convertLayout is static, so other lists can reuse the same binding with their
 * own fragment, deck info and flags. When no DeckInfo is given, convert fetches it from each
 * item's own deck.
 */
package com.calrirel.picodic.flashcard;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Chapter;
import com.calrirel.picodic.flashcard.entity.DeckInfo;
import com.calrirel.picodic.utils.SearchableBaseQuickAdapter;
import com.calrirel.picodic.view.FlowLayout;
import com.calrirel.picodic.view.dict.PhoneticTextView;

import ir.tapsell.plus.Constants;
import ir.tapsell.plus.FlashcardItem;
import ir.tapsell.plus.MessageBuilder;

import java.util.List;
import ir.tapsell.plus.BitmapCache;
import ir.tapsell.plus.LanguageChecker;
import ir.tapsell.plus.PhoneticTextHelper;

public class CardListAdapter extends SearchableBaseQuickAdapter<FlashcardItem, BaseViewHolder> {
    Fragment fragment;
    private boolean showChapter;
    private boolean showDeckTitle;
    /**
     * Optional; when null, each bind looks up the item's deck info instead.
     */
    private DeckInfo deckInfo;

    public CardListAdapter(Fragment fragment, @Nullable List<FlashcardItem> data, DeckInfo info, boolean showChapter, boolean showDeckTitle) {
        super(R.layout.list_item_briefcard, data);
        this.fragment = fragment;

        this.showChapter = showChapter;
        this.showDeckTitle = showDeckTitle;
        this.deckInfo = info;
        // The item is taken from the adapter's current list at the clicked position.
        setOnItemClickListener((adapter, view, position) -> FragmentReviewWords.showCard(fragment, getItem(position), view, position, showChapter));
    }

    public static void convertLayout(Fragment fragment, BaseViewHolder helper, FlashcardItem item, DeckInfo info, boolean showChapter, boolean showDeckTitle) {
        TextView txtTitle = helper.getView(R.id.txtTitle);
        TextView txtTranslate = helper.getView(R.id.txtTranslate);
        TextView txtChapter = helper.getView(R.id.txtChapter);
        AppCompatImageView imgPic = (ShapeableImageView) helper.getView(R.id.image);
        MaterialCardView imgContainer = helper.getView(R.id.imgContainer);
        PhoneticTextView txtPhonetic = helper.getView(R.id.txtPhonetic);
        FlowLayout flowPhonetics = helper.getView(R.id.flowPhoneticsBook);
        // Row direction follows the language of the deck's words.
        if (LanguageChecker.isRightToLeft(info.langWord)) flowPhonetics.setRtl(true);
        else flowPhonetics.setRtl(false);
        // Without transliteration, the phonetic view gets the locale label and a dialect name read
        // from the item's own deck, not from info; with transliteration, primaryLabel is shown as
        // plain text.
        if (!info.hasTransliteration)
            txtPhonetic.setPhonetic(item.getLabelForLocale(fragment.getActivity()), item.chapter.deck.getInfo(fragment.getActivity()).getDialectName(fragment.getActivity()));
        else
            txtPhonetic.setText(item.primaryLabel);
        txtTitle.setText(item.subtitle);
        String prefix = item.getLanguagePrefix();
        // With an empty or null prefix, only the raw text is shown; for prefix "EN" and raw text
        // "hello", the text becomes "EN\nhello", and only characters 0 to 2 are shrunk to 0.8 size
        // and given the secondary colour.
        if (TextUtils.isEmpty(prefix)) {
            txtTranslate.setText(item.rawText);
        } else {
            MessageBuilder spanBuilder = MessageBuilder.of(prefix + '\n' + item.rawText);
            spanBuilder.setRelativeSize(0.8f, 0, prefix.length());
            spanBuilder.setColor(ContextCompat.getColor(fragment.getContext(), R.color.theme_textColorSecondary), 0, prefix.length());
            txtTranslate.setText((SpannableString) spanBuilder.text);
        }
        helper.setText(R.id.txtMean, item.title);

        Chapter c = item.chapter;
        // With showDeckTitle, the label reads deck title, a dash, then chapter title; otherwise it
        // holds the chapter title alone.
        if (showDeckTitle)
            txtChapter.setText(c.deck.Title + "-" + c.title);
        else
            txtChapter.setText(c.title);
        // The text is set even when the view is hidden, so only showChapter controls whether it is
        // seen.
        if (showChapter) {
            txtChapter.setVisibility(View.VISIBLE);
        } else {
            txtChapter.setVisibility(View.GONE);
        }
        // The title gets the font for the word language at size 14.
        PhoneticTextHelper.applyLanguageFont(fragment.getActivity(), txtTitle, info.langWord, 14);
        fragment.getActivity();
        // The picture is taken from BitmapCache by the item's deck and id.
        imgPic.setImageBitmap(BitmapCache.getDeckBitmap(item.chapter.deck, item.id));
    }

    @Override
    public boolean contains(FlashcardItem item, String query) {
        // Matches the subtitle, or the raw text when it is not empty, ignoring case; since &&
        // binds tighter than ||, the empty check applies only to the raw text.
        return Constants.containsIgnoreCase(item.subtitle, query) || (!TextUtils.isEmpty(item.rawText)) && Constants.containsIgnoreCase(item.rawText, query);
    }

    @Override
    public void convert(BaseViewHolder helper, FlashcardItem item) {
        // A DeckInfo given to the constructor is used for every row; without one, each row uses
        // its own deck's info.
        DeckInfo info = (deckInfo == null) ? item.chapter.deck.getInfo(fragment.getContext()) : deckInfo;
        convertLayout(fragment, helper, item, info, showChapter, showDeckTitle);
    }
}
