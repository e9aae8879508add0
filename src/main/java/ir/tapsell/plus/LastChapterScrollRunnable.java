/*
 * Runnable that, once posted, hands FragmentChapters either a scroll to a chapter row or the
 * opening of a chapter topic. The constructor used decides the step: a null adapter means scroll
 * with the layout manager, a set adapter means expand through it.
 */
package ir.tapsell.plus;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrirel.picodic.flashcard.FragmentChapters;

/**
 * Delayed steps of FragmentChapters' return to the last chapter opened: with a layout manager it
 * scrolls to the row; with the chapter tree adapter it opens the topic.
 */
public final class LastChapterScrollRunnable implements Runnable {
    public final FragmentChapters fragment;
    public final LinearLayoutManager layoutManager;
    public final ChapterListAdapter adapter;
    public final int position;
    public final int subItemPosition;

    public LastChapterScrollRunnable(FragmentChapters fragment, LinearLayoutManager layoutManager, int position, int subItemPosition) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
        // Leaving adapter null is what makes run choose the scroll step.
        this.adapter = null;
        this.position = position;
        this.subItemPosition = subItemPosition;
    }

    public LastChapterScrollRunnable(FragmentChapters fragment, int position, int subItemPosition, ChapterListAdapter adapter) {
        this.fragment = fragment;
        this.layoutManager = null;
        this.adapter = adapter;
        this.position = position;
        this.subItemPosition = subItemPosition;
    }

    @Override
    public void run() {
        // Both steps receive the same chapter position and sub-item position; the other step's
        // constructor argument stays null.
        if (adapter == null) {
            FragmentChapters.scrollToChapter(fragment, layoutManager, position, subItemPosition);
        } else {
            FragmentChapters.expandChapter(fragment, position, subItemPosition, adapter);
        }
    }
}
