/*
 * Each tap calls flipTheView on the card's EasyFlipView, turning it to the other side.
 */
package ir.tapsell.plus;

import android.view.View;

/**
 * A tap on a review card (kind 0) flips it between word and meaning.
 */
public final class VocabularyCardClickListener implements View.OnClickListener {
    public final VocabularyCardView card;
    public final int kind;

    public VocabularyCardClickListener(VocabularyCardView card, int kind) {
        this.card = card;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        card.j.flipTheView();
    }
}
