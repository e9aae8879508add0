/*
 * Sets the front-side frame's visibility when a flip ends, from the side now showing.
 */
package ir.tapsell.plus;

import com.wajahatkarim3.easyflipview.EasyFlipView;

/**
 * After a review card flips, the front-side frame is shown only while the front is up, so its
 * views do not show through the back.
 */
public final class VocabularyCardFlipListener implements EasyFlipView.OnFlipAnimationListener {
    public final VocabularyCardView card;

    public VocabularyCardFlipListener(VocabularyCardView card) {
        this.card = card;
    }

    @Override
    public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {
        // INVISIBLE rather than GONE keeps the frame's size, so the layout does not shift between
        // flips.
        card.q.setVisibility(newCurrentSide == EasyFlipView.FlipState.FRONT_SIDE ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }
}
