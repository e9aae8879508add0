/*
 * A Runnable that carries a position and dispatches on kind; kind 1 hands the position to
 * FragmentChapters.forceRippleAtPosition, and any other kind does nothing.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.FragmentChapters;

/**
 * Posted runnable with a position: kind 1 flashes the chapter row at that position of
 * FragmentChapters' flat list.
 */
public final class FlatChapterFlashRunnable implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public FlatChapterFlashRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                // target must be a FragmentChapters when kind is 1, or the cast throws; position
                // is passed unchanged, so it must still be valid when the runnable runs.
                FragmentChapters.forceRippleAtPosition((FragmentChapters) target, position);
                break;
            default:
                break;
        }
    }
}
