/*
 * Binds each FlashcardItem to one review page. convert fills the texts, the clickable meaning, the
 * deck picture and the examples. Example rows are read from the chapter's database on first bind
 * and kept in item.children. The favorite and Leitner buttons read their state on every bind; the
 * Leitner button refreshes its own icon after a removal, while adding a card goes through a
 * category dialog.
 */
package ir.tapsell.plus;

import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.picodic.view.WordClickableTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The cards of the word review screen, one page each: word, part of speech, translation, meaning
 * (a word tapped in it opens its meanings), picture and example sentences, with buttons to
 * pronounce the word, mark it as a favorite and put it in the Leitner box.
 */
public final class ReviewCardsAdapter extends BaseQuickAdapter<FlashcardItem, BaseViewHolder> {
    public final FragmentReviewWords fragment;
    public final FlashcardFavoriteHelper favoriteHelper;

    public ReviewCardsAdapter(FragmentReviewWords fragment) {
        // Every card page is inflated from this one layout.
        super(R.layout.list_item_review_flashcard);
        this.fragment = fragment;
        this.favoriteHelper = new FlashcardFavoriteHelper(fragment);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashcardItem item) {
        helper.setText(R.id.txtWord, item.subtitle);
        helper.setText(R.id.txtPos, item.getLanguagePrefix());
        // An empty or null rawText becomes an empty string instead of going through Html.fromHtml.
        helper.setText(R.id.txtTranslate, TextUtils.isEmpty(item.rawText) ? "" : Html.fromHtml(item.rawText));
        PhoneticTextHelper.applyLanguageFont(fragment.getActivity(), (TextView) helper.getView(R.id.txtWord), item.getPrimaryLabel(fragment.getActivity()), 10);

        WordClickableTextView txtMean = helper.getView(R.id.txtMean);
        // With no deck info the meaning may show; with deck info, its hasMean flag decides.
        boolean hasMean = fragment.deckInfo == null || fragment.deckInfo.hasMean;
        if (hasMean && !TextUtils.isEmpty(item.title)) {
            txtMean.setVisibility(View.VISIBLE);
            // The HTML is turned into plain text first, so the clickable-word view gets the
            // visible characters without markup.
            txtMean.setClickableText(new SpannableString(Html.fromHtml(item.title).toString()));
            txtMean.setOnWordClickListener(word -> {
                // In tutorial mode the taps belong to the tutorial.
                if (!fragment.isTutorialMode) fragment.showMean((String) word);
            });
        } else {
            txtMean.setVisibility(View.GONE);
        }

        helper.setImageBitmap(R.id.image, BitmapCache.getDeckBitmap(item.chapter.deck, item.id));

        RecyclerView rvExamples = helper.getView(R.id.rvExamples);
        // Unlike the meaning, examples need deck info: a null deckInfo hides them.
        if (fragment.deckInfo != null && fragment.deckInfo.hasExample) {
            // Examples are read once per item, and later binds find children filled; a card with
            // no examples stays empty and is queried again on each bind.
            if (item.children.isEmpty()) {
                SQLiteDatabase db = CardLoader.openDatabase(item.chapter);
                item.children.addAll(CardLoader.loadHeaderEntries(db, item));
                // The database is opened only for this read and closed right after it.
                db.close();
            }
            rvExamples.setVisibility(View.VISIBLE);
            rvExamples.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            // The adapter gets a copy of children rather than the item's own list.
            rvExamples.setAdapter(new FlashcardExampleAdapter(fragment, new ArrayList(item.children)));
        } else {
            rvExamples.setVisibility(View.GONE);
        }

        // Pronounce passes true, true, unlike the auto play and scroll calls, which pass false,
        // false.
        helper.getView(R.id.btnPronounce).setOnClickListener(v -> fragment.playSound(item, true, true));

        ImageButton btnFavorite = helper.getView(R.id.btnFavorite);
        // The icon is set on every bind because RecyclerView reuses views that still show the
        // previous card.
        favoriteHelper.updateFavoriteButton(btnFavorite, item);
        // Role 7 of ItemClickListener: source = the favorite helper, data = the button, holder = the card.
        btnFavorite.setOnClickListener(new ItemClickListener(favoriteHelper, btnFavorite, item, 7));

        ImageButton btnAddLeitner = helper.getView(R.id.btnAddLeitner);
        updateLeitnerButton(btnAddLeitner, item);
        // A tap toggles. A card already in the box is deactivated and its icon refreshed here;
        // otherwise a one-card list goes to the category dialog.
        btnAddLeitner.setOnClickListener(v -> {
            if (AppDbUtils.hasCard(fragment.getActivity(), item)) {
                AppDbUtils.deactivateCard(fragment.getActivity(), item);
                updateLeitnerButton(btnAddLeitner, item);
            } else {
                ArrayList<FlashcardItem> cards = new ArrayList<>();
                cards.add(item);
                SelectionDialog.show(fragment.getActivity(), "دسته لایتنر را انتخاب کنید تا واژه به جعبه لایتنر اضافه شود",
                        new io.sentry.p(fragment.getActivity(), cards, null, 13));
            }
        });
    }

    private void updateLeitnerButton(ImageButton button, FlashcardItem item) {
        // Queries the database on each call, so the icon matches what is stored at that moment.
        button.setImageResource(AppDbUtils.hasCard(fragment.getActivity(), item)
                ? R.drawable.ic_tick_box_10_24dp : R.drawable.ic_empty_box_10_24dp);
    }
}
