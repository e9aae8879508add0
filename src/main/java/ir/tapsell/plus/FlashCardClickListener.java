/*
 * Handles clicks for a flashcard fragment, with the action fixed by the kind given at
 * construction. Kind 0 marks the current card learned and advances. Kind 1 marks it not learned
 * and advances. Any other kind plays the current card's sound without advancing.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.flashcard.FragmentFlashCard;

public final class FlashCardClickListener implements View.OnClickListener {

    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 :
                FragmentFlashCard learnedCard = card;
                boolean learned = true;

                // The flag is set before advancing, so it applies to the card that is still shown.
                learnedCard.setLearned(learned);
                card.gotoNextCard();
                return;

            case 1 :
                FragmentFlashCard unlearnedCard = card;
                boolean learnedValue = false;

                unlearnedCard.setLearned(learnedValue);
                card.gotoNextCard();
                return;

            default :
                FragmentFlashCard soundCard = card;

                soundCard.playSound(card.getCurrentCard());
                return;
        }
    }
        public FlashCardClickListener(FragmentFlashCard fragment, int mode) {
            super();
            this.kind = mode;

            this.card = fragment;
        }
    
    public final FragmentFlashCard card;

}
