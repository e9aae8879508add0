/*
 * Item click listener for the learning tab's deck list that chooses between opening a deck for
 * review and offering to download it.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.flashcard.ActivityReviewFlashCards;
import com.calrirel.picodic.flashcard.DeckInstallUtils;
import com.calrirel.picodic.flashcard.entity.Deck;
import com.calrirel.picodic.v2.FragmentLearning;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A deck tapped on the learning tab: an installed deck opens for review, otherwise the user is
 * asked what to download and the deck is downloaded and then opened.
 */
public final class LearningItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FragmentLearning fragment;

    public LearningItemClickListener(FragmentLearning fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final Deck deck = (Deck) adapter.getItem(position);
        // A tap on a missing item, or while the fragment has no activity, does nothing, since
        // every later step needs the activity.
        if (deck == null || fragment.getActivity() == null) {
            return;
        }
        // A deck counts as installed only when its file exists and the database also knows it; if
        // either is missing, the download prompt is shown.
        if (deck.isFileExists() && DeckDao.deckExists(fragment.getActivity(), deck)) {
            ActivityReviewFlashCards.show(fragment.getActivity(), deck);
        } else {
            DeckInstallUtils.showInstallPrompt(fragment.getActivity(), deck,
                    (image, sound) -> DeckInstallUtils.downloadDeck(fragment, deck, image, sound, true, null));
        }
    }
}
