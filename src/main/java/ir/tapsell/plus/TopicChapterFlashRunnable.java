/*
 * Flashes the chapter row inside an opened topic, given the topic's position and the chapter's
 * index.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.FragmentChapters;

/**
 * After a topic of the chapter tree has opened, flashes the row of the chapter last opened in it
 * (the sub item rows follow the topic row).
 */
public final class TopicChapterFlashRunnable implements Runnable {
    public final FragmentChapters fragment;
    public final int position;
    public final int subItemPosition;

    public TopicChapterFlashRunnable(FragmentChapters fragment, int position, int subItemPosition) {
        this.fragment = fragment;
        this.position = position;
        this.subItemPosition = subItemPosition;
    }

    @Override
    public void run() {
        // The topic row is at position and its sub items start after it, so sub item 0 is at
        // offset 1, sub item 2 at offset 3.
        FragmentChapters.forceRippleAtOffset(fragment, position, subItemPosition + 1);
    }
}
