/*
 * Handles clicks in the card-matching game, with the behavior picked by kind: 0 handles a tap on a
 * card, and any other value restarts the round. Both paths read and write state kept on the
 * FragmentMatchCards instance (selectedCard, matchedCards, mLastClickTime). A tapped card is
 * either held as the selection or compared with the one already held, and the round ends when
 * matchedCards reaches activeCards.
 */
package com.calrirel.picodic.quiz;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.calrirel.picodic.flashcard.MatchCardView;

import java.util.List;

public final class MatchCardClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch; only 0 is special, and every other value runs the restart
     * branch.
     */
    public final int kind;
    public final FragmentMatchCards cards;

    public MatchCardClickListener(FragmentMatchCards cards, int kind) {
        this.kind = kind;
        this.cards = cards;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                FragmentMatchCards cards = this.cards;
                // Taps less than 60 ms after the previous accepted tap are dropped, so a fast
                // double tap cannot select and compare in one go.
                if (elapsedRealtime - cards.mLastClickTime < 60) {
                    return;
                }
                cards.mLastClickTime = SystemClock.elapsedRealtime();
                MatchCardView source = (MatchCardView) view;
                if (cards.selectedCard == null) {
                    cards.selectedCard = source;
                    cards.selectedCard.setMatch();
                } else if (cards.selectedCard.getCard().equals(source.getCard())) {
                    // The same card with the same content is treated as the selected face tapped
                    // again, so the selection is cleared. The same card with different content is
                    // a matched pair and adds 2 to matchedCards.
                    if (TextUtils.equals(cards.selectedCard.getContent(), source.getContent())) {
                        cards.selectedCard.setNormal();
                        cards.selectedCard = null;
                    } else {
                        cards.selectedCard.setSucceed(true);
                        source.setSucceed(true);
                        cards.selectedCard = null;
                        cards.matchedCards += 2;
                    }
                } else {
                    // Views from different cards are both marked as errors, the selection is
                    // cleared and the penalty is applied.
                    cards.selectedCard.setError();
                    source.setError();
                    cards.selectedCard = null;
                    cards.showPenalty();
                    cards.setPenalty();
                }
                // Checked after every accepted tap; for example, with activeCards 8 the result
                // shows on the tap that brings matchedCards to 8.
                if (cards.matchedCards == cards.activeCards) cards.showResult();
                return;
            }
            default: {
                FragmentMatchCards cards = this.cards;
                // Counters and selection are reset before the cards are reloaded, from the chapter
                // when one is set and otherwise from the stored card list, and the layout is then
                // refilled.
                cards.matchedCards = 0;
                cards.selectedCard = null;
                if (cards.chapter != null) {
                    cards.setChapter(cards.chapter, (List) cards.cardList);
                } else {
                    cards.setCardList(cards.cardList, "");
                }
                cards.txtTimer.setVisibility(View.VISIBLE);
                cards.txtTimer.restart();
                cards.gameLayout.setVisibility(View.GONE);
                cards.gameLayout.removeAllViews();
                cards.fillCards();
            }
        }
    }
}
