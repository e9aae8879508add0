/*
 * Runs one of two steps on a review card, chosen by step. Any Throwable is printed and logged
 * instead of being thrown to the thread that runs the step.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.vocabulary.ActivityVocabularyReview;

/**
 * The two setup steps of a new review card: step 0 fills it, step 1 (posted 600 ms later, once
 * the card has slid in) shows its front side, unless the card was already turned.
 */
public final class VocabularyCardSetup implements Runnable {
    public final ActivityVocabularyReview activity;
    public final VocabularyCardView card;
    public final int step;

    public VocabularyCardSetup(ActivityVocabularyReview activity, VocabularyCardView card, int step) {
        this.activity = activity;
        this.card = card;
        this.step = step;
    }

    @Override
    public void run() {
        try {
            if (step == 0) {
                // Uses the activity's current index and list size, so index 2 of 20 shows 3/20.
                card.bind(activity.currentPosition, activity.dataList.size());
            } else if (card.j.isFrontSide()) {
                // Skipped when the card was turned before the delay ran; the flip listener then
                // controls the frame.
                card.q.setVisibility(View.VISIBLE);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            ErrorLogger.logException("AVR-setupView", ex);
        }
    }
}
