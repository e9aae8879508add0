/*
 * Binds each Deck to list_item_learning_book, setting its title and the cover that the deck
 * resolves through the fragment's activity.
 */
package ir.tapsell.plus;

import android.widget.ImageView;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.v2.FragmentLearning;
import com.calrirel.view.PersianTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The book decks of the learning tab: cover and title of each deck.
 */
public final class VocabularyAdapter extends BaseQuickAdapter<Deck, BaseViewHolder> {

    public final FragmentLearning fragment;

    public VocabularyAdapter(FragmentLearning fragment) {
        // No data is passed, so the list starts empty.
        super(R.layout.list_item_learning_book, null);
        this.fragment = fragment;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Deck deck) {
        // A detached fragment has no activity to load the cover with, so the row keeps whatever it
        // showed before.
        if (this.fragment.getActivity() == null) {
            return;
        }
        PersianTextView txtTitle = (PersianTextView) baseViewHolder.getView(R.id.txtTitle);
        ImageView img = (ImageView) baseViewHolder.getView(R.id.img);
        txtTitle.setText(deck.Title);
        // Decks without a bundled cover show none.
        img.setImageResource(deck.getDrawableRes(this.fragment.getActivity()));
    }
}
