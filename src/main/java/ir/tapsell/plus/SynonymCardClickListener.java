/*
 * Handles every card tap in the synonym game by reading and updating FragmentMatchSynonym's shared
 * state. selectedCard holds the first tap of a pair, and matchedCards counts the cards paired so
 * far. Two views form a pair when getCard() is equal but their content differs. Equal content
 * means the same face was tapped twice.
 */
package ir.tapsell.plus;

import android.text.TextUtils;
import android.view.View;

import com.calrirel.picodic.flashcard.FragmentMatchSynonym;
import com.calrirel.picodic.flashcard.MatchCardView;

/**
 * Taps on the cards of the synonym game: the first tap selects a card, the second matches it with
 * the card of the same word (its synonym) or, on a wrong card, marks both and adds a penalty.
 * When every card is matched the timer stops.
 */
public final class SynonymCardClickListener implements View.OnClickListener {

    public final FragmentMatchSynonym fragment;

    public SynonymCardClickListener(FragmentMatchSynonym fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentMatchSynonym fragment = this.fragment;
        MatchCardView source = (MatchCardView) view;
        if (fragment.selectedCard == null) {
            fragment.selectedCard = source;
            fragment.selectedCard.setMatch();
        } else if (fragment.selectedCard.getCard().equals(source.getCard())) {
            if (TextUtils.equals(fragment.selectedCard.getContent(), source.getContent())) {
                // The same card tapped twice: unselect it.
                fragment.selectedCard.setNormal();
                fragment.selectedCard = null;
            } else {
                fragment.selectedCard.setSucceed(true);
                source.setSucceed(true);
                fragment.selectedCard = null;
                // Two cards are added per pair, so with 8 card views the timer stops after the
                // fourth pair.
                fragment.matchedCards += 2;
                // If txtTimer is null, the timer is not stopped, but the count still grows.
                if (fragment.matchedCards == fragment.matchCardViews.size() && fragment.txtTimer != null) {
                    fragment.txtTimer.stop();
                }
            }
        } else {
            fragment.selectedCard.setError();
            source.setError();
            // After a wrong pair, neither card stays selected, so the next tap starts a new pair.
            fragment.selectedCard = null;
            fragment.showPenalty();
            fragment.setPenalty();
        }
    }
}
