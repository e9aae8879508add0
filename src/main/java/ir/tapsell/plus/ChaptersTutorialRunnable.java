/*
 * Shows a two-step tooltip tutorial on the chapters fragment, first at the settings button and
 * then at the search button, each with its own title and description. Both tooltips are queued
 * before drainQueue runs them, and a SequenceCompleteListener is attached afterwards as the
 * connector.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.FragmentChapters;

public final class ChaptersTutorialRunnable implements Runnable {
    public final FragmentChapters chapters;

    public ChaptersTutorialRunnable(FragmentChapters chapters) {
        this.chapters = chapters;
    }

    @Override
    public final void run() {
        FragmentChapters chapters = this.chapters;
        // getView() is null when the fragment has no view, so findViewById would throw; that and
        // any other failure are printed and logged under "FCs-first" instead of leaving run.
        try {
            TutorialBuilder flashcardModel = new TutorialBuilder();
            flashcardModel.enqueue(TooltipFactory.createTooltip(chapters.getActivity(), chapters.getView().findViewById(com.calrirel.picodic.R.id.btnSetting), "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u0645\u0646\u0648 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0644\u0647\u062c\u0647 \u062a\u0644\u0641\u0638 \u0632\u0628\u0627\u0646\u060c\u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc \u0641\u0639\u0627\u0644 \u062f\u0631 \u062c\u0633\u062a\u062c\u0648\u0647\u0627 \u0648  \u06af\u0632\u06cc\u0646\u0647 \u0647\u0627\u06cc \u062f\u06cc\u06af\u0631 \u0631\u0627 \u062a\u0646\u0638\u06cc\u0645 \u06a9\u0646\u06cc\u062f"));
            flashcardModel.enqueue(TooltipFactory.createTooltip(chapters.getActivity(), chapters.getView().findViewById(com.calrirel.picodic.R.id.btnSearch), "\u062c\u0633\u062a\u062c\u0648", "\u0627\u0632 \u0637\u0631\u06cc\u0642 \u0627\u06cc\u0646 \u06af\u0632\u06cc\u0646\u0647 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0627\u062e\u0644 \u062a\u0645\u0627\u0645 \u062f\u0631\u0648\u0633 \u06a9\u062a\u0627\u0628 \u062c\u0633\u062a\u062c\u0648 \u06a9\u0646\u06cc\u062f"));
            flashcardModel.drainQueue();
            flashcardModel.connector = new SequenceCompleteListener(this);
        } catch (Throwable th) {
            th.printStackTrace();
            ErrorLogger.logException("FCs-first", th);
        }
    }
}
