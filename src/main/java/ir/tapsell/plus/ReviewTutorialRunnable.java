/*
 * Runs a first-use tutorial on the word review screen, queuing tooltips that point at controls on
 * the first card and on the screen itself. It first disables item clicks and scrolling. It then
 * enqueues the tooltips in a fixed order, adding the meaning and example tooltips only when the
 * current deck has those fields. Finally it drains the queue and attaches a ChipGroupAdapter built
 * with 12 and this runnable. Any failure is caught and logged rather than propagated.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.R;
import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.utils.recyclerlayouts.SpeedyLinearLayoutManager;

public final class ReviewTutorialRunnable implements Runnable {

    public final FragmentReviewWords fragment;

    public final SpeedyLinearLayoutManager layoutManager;

    public ReviewTutorialRunnable(FragmentReviewWords fragmentReviewWords, SpeedyLinearLayoutManager speedyLinearLayoutManager) {
        this.fragment = fragmentReviewWords;
        this.layoutManager = speedyLinearLayoutManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            FragmentReviewWords fragmentReviewWords = this.fragment;
            // Every card-level anchor is looked up inside this one view, the mainCard of adapter
            // position 0, so the first card must be laid out before this runs.
            View viewByPosition = fragmentReviewWords.cardsAdapter.getViewByPosition(0, R.id.mainCard);
            // Clicks and scrolling are switched off before any tooltip is built, so the anchored
            // card cannot move or open while the tutorial is set up.
            fragmentReviewWords.cardsAdapter.setEnableItemClick(false);
            this.layoutManager.setScrollEnabled(false);
            // Tooltips are enqueued one by one, and drainQueue is called only after the last, so
            // the whole sequence is in place before it is drained.
            TutorialBuilder tutorialBuilder = new TutorialBuilder();
            tutorialBuilder.enqueue(TooltipFactory.createTooltip(fragmentReviewWords.getActivity(), viewByPosition.findViewById(R.id.btnAddLeitner), "\u0644\u0627\u06cc\u062a\u0646\u0631", "\u0628\u0627 \u0632\u062f\u0646 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0648\u0627\u0698\u0647 \u0631\u0627 \u0628\u0647 \u0644\u0627\u06cc\u062a\u0646\u0631 \u0627\u0636\u0627\u0641\u0647/\u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f"));
            tutorialBuilder.enqueue(TooltipFactory.createTooltip(fragmentReviewWords.getActivity(), viewByPosition.findViewById(R.id.btnFavorite), "\u0648\u0627\u0698\u0647 \u0647\u0627\u06cc \u0645\u062d\u0628\u0648\u0628", "\u0628\u0627 \u0632\u062f\u0646 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0648\u0627\u0698\u0647 \u0631\u0627 \u0628\u0647 \u0644\u06cc\u0633\u062a \u0648\u0627\u0698\u0647 \u0647\u0627\u06cc \u0645\u062d\u0628\u0648\u0628 \u06a9\u062a\u0627\u0628 \u0627\u0636\u0627\u0641\u0647/\u062d\u0630\u0641 \u06a9\u0646\u06cc\u062f"));
            tutorialBuilder.enqueue(TooltipFactory.createTooltip(fragmentReviewWords.getActivity(), viewByPosition.findViewById(R.id.btnPronounce), "\u062a\u0644\u0641\u0638", "\u0628\u0627 \u0632\u062f\u0646 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0644\u0641\u0638 \u0648\u0627\u0698\u0647 \u0631\u0627 \u0628\u0634\u0646\u0648\u06cc\u062f"));
            // Deck info is fetched separately for each optional check; this arrow-style tooltip
            // anchors to the card's meaning text.
            if (fragmentReviewWords.getDeck().getInfo(fragmentReviewWords.getActivity()).hasMean) {
                tutorialBuilder.enqueue(TooltipFactory.createArrowTooltip(fragmentReviewWords.getActivity(), viewByPosition.findViewById(R.id.txtMean), "\u0645\u0639\u0646\u06cc \u0648\u0627\u0698\u0647", "\u062f\u0631 \u0627\u06cc\u0646\u062c\u0627 \u0645\u0639\u0646\u06cc \u0648\u0627\u0698\u0647 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0634\u062f\u0647 \u06a9\u0647 \u0634\u0645\u0627 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0631\u0648\u06cc \u0647\u0631 \u0648\u0627\u0698\u0647 \u0622\u0646\u060c\u0645\u0639\u0646\u06cc \u0622\u0646 \u0648\u0627\u0698\u0647 \u0631\u0627 \u0628\u0637\u0648\u0631 \u0645\u0633\u062a\u0642\u0644 \u0628\u0628\u06cc\u0646\u06cc\u062f"));
            }
            // Arrow tooltip for the examples list with an empty title, added only when the deck
            // has examples.
            if (fragmentReviewWords.getDeck().getInfo(fragmentReviewWords.getActivity()).hasExample) {
                tutorialBuilder.enqueue(TooltipFactory.createArrowTooltip(fragmentReviewWords.getActivity(), viewByPosition.findViewById(R.id.rvExamples), "", "\u062f\u0631 \u0627\u06cc\u0646\u062c\u0627 \u0645\u062b\u0627\u0644 \u0647\u0627\u06cc\u06cc \u0627\u0632 \u0648\u0627\u0698\u0647 \u0631\u0627 \u0645\u06cc \u0628\u06cc\u0646\u06cc\u062f \u06a9\u0647 \u0628\u0627 \u06a9\u0644\u06cc\u06a9 \u0631\u0648\u06cc \u0647\u0631 \u0648\u0627\u0698\u0647 \u0627\u0632 \u062c\u0645\u0644\u0647\u060c\u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0639\u0646\u06cc \u0622\u0646 \u0648\u0627\u0698\u0647 \u0631\u0627 \u0628\u0637\u0648\u0631 \u0645\u0633\u062a\u0642\u0644 \u0628\u0628\u06cc\u0646\u06cc\u062f"));
            }
            // The last two anchors are found in the fragment's root view rather than the card
            // view, so they do not depend on position 0.
            tutorialBuilder.enqueue(TooltipFactory.createTooltip(fragmentReviewWords.getActivity(), fragmentReviewWords.getView().findViewById(R.id.btnSetting), "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", "\u0628\u0627 \u0632\u062f\u0646 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u067e\u062e\u0634 \u062e\u0648\u062f\u06a9\u0627\u0631 \u06a9\u0627\u0631\u062a \u0647\u0627 \u0648 \u062a\u0644\u0641\u0638 \u0631\u0627 \u0627\u0646\u062c\u0627\u0645 \u062f\u0647\u06cc\u062f"));
            tutorialBuilder.enqueue(TooltipFactory.createTooltip(fragmentReviewWords.getActivity(), fragmentReviewWords.getView().findViewById(R.id.btnPlay), "\u067e\u062e\u0634 \u062e\u0648\u062f\u06a9\u0627\u0631", "\u0628\u0627 \u0632\u062f\u0646 \u0627\u06cc\u0646 \u062f\u06a9\u0645\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u067e\u062e\u0634 \u062e\u0648\u062f\u06a9\u0627\u0631 \u06a9\u0627\u0631\u062a\u0647\u0627 \u0631\u0627 \u0634\u0631\u0648\u0639/\u0645\u062a\u0648\u0642\u0641 \u06a9\u0646\u06cc\u062f"));
            tutorialBuilder.drainQueue();
            // The adapter receives this runnable, which exposes the fragment and the layout
            // manager held here.
            tutorialBuilder.connector = new ChipGroupAdapter(12, this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            ErrorLogger.logException("FRW-first", throwable);
        }
    }
}
