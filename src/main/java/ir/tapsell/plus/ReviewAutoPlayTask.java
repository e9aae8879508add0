/*
 * Runnable whose kind picks the work; only kind 18 does anything, and other kinds return at once.
 * A kind 18 run checks that the fragment still has an activity, then posts one step to the UI
 * thread, where the step advances currentSchedulePosition, scrolls, speaks and refreshes the
 * position. counter is a one-element array shared by every run, so the step count carries over
 * between runs.
 */
package ir.tapsell.plus;

import com.calrirel.picodic.flashcard.FragmentReviewWords;

/**
 * Scheduled task with a kind; kind 18 is one step of the review screen's auto play: on the UI
 * thread it shows the next card (currentSchedulePosition) and speaks it when auto pronounce is
 * on; after the last card the play stops. counter holds the number of steps taken.
 */
public final class ReviewAutoPlayTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int[] counter;

    public ReviewAutoPlayTask(int kind, Object target, int[] counter) {
        this.kind = kind;
        this.target = target;
        this.counter = counter;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                FragmentReviewWords fragment = (FragmentReviewWords) target;
                // A detached fragment stops the schedule instead of touching a missing activity.
                if (fragment.getActivity() == null) {
                    fragment.cancelSchedule();
                    return;
                }
                fragment.getActivity().runOnUiThread(() -> {
                    int size = fragment.cardsAdapter.getDataSize();
                    // The first step shows the card play started on; later steps move on by one.
                    if (counter[0] > 0) fragment.currentSchedulePosition++;
                    counter[0]++;
                    // The end check comes after the increment; starting from counter 0 and
                    // position 0 with 3 cards, the steps show 0, 1 and 2, and the fourth step
                    // reaches 3 and cancels.
                    if (fragment.currentSchedulePosition >= size) {
                        fragment.cancelSchedule();
                        return;
                    }
                    fragment.rvWords.smoothScrollToPosition(fragment.currentSchedulePosition);
                    if (fragment.autoPronounce)
                        fragment.playSound(fragment.cardsAdapter.getItem(fragment.currentSchedulePosition), false, false);
                    fragment.updatePosition();
                });
                break;
            }
            default:
                break;
        }
    }
}
