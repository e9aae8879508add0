/*
 * Runs when a tutorial sequence on the chapters screen completes. It records the chapters screen
 * as shown through AppDbUtils.markActivityShown, then turns item clicks back on in the chapters
 * list adapter if one is attached. Any exception is logged with a tag instead of being thrown.
 */
package ir.tapsell.plus;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrirel.picodic.flashcard.FragmentChapters;

public final class SequenceCompleteListener implements ActionCallback2 {
    public final ChaptersTutorialRunnable tutorial;

    public SequenceCompleteListener(ChaptersTutorialRunnable chaptersTutorialRunnable) {
        this.tutorial = chaptersTutorialRunnable;
    }

    @Override // ir.tapsell.plus.ActionCallback2
    public final void onAction() {
        ChaptersTutorialRunnable chaptersTutorialRunnable = this.tutorial;
        try {
            AppDbUtils.markActivityShown(chaptersTutorialRunnable.chapters.getContext(), FragmentChapters.class, 0);
            // The click re-enable is skipped when no adapter is attached to the list.
            if (chaptersTutorialRunnable.chapters.rvChapters.getAdapter() != null) {
                ((BaseQuickAdapter) chaptersTutorialRunnable.chapters.rvChapters.getAdapter()).setEnableItemClick(true);
            }
        } catch (Exception e) {
            ErrorLogger.logException("FCs-onSequenceComplete", e);
        }
    }
}
