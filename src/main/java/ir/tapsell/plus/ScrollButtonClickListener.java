/*
 * Click handler for the review screen that scrolls the word list by one item relative to the last
 * fully visible position: forward for direction 0 and backward for any other value.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrirel.picodic.flashcard.FragmentReviewWords;
import com.calrirel.utils.recyclerlayouts.SpeedyLinearLayoutManager;

public final class ScrollButtonClickListener implements View.OnClickListener {

    public final int direction;
    public final FragmentReviewWords reviewFragment;
    public final SpeedyLinearLayoutManager layoutManager;

    public ScrollButtonClickListener(FragmentReviewWords reviewWords, SpeedyLinearLayoutManager linearLayoutManager, int direction) {
        this.direction = direction;
        reviewFragment = reviewWords;
        layoutManager = linearLayoutManager;
    }

    @Override
    public final void onClick(View view) {
        switch (direction) {
            case 0:
                LinearLayoutManager linearLayoutManager = layoutManager;
                // Forward stops at the last item; e.g. with 10 items and position 9 fully visible
                // nothing happens. When nothing is fully visible the position is -1, so this
                // scrolls to 0.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() < reviewFragment.cardsAdapter.getItemCount() - 1) {
                    reviewFragment.rvWords.smoothScrollToPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1);
                    return;
                }
                return;
            default:
                linearLayoutManager = layoutManager;
                // Backward moves only when the last fully visible position is at least 1; with 0
                // or -1 nothing happens.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() >= 1) {
                    reviewFragment.rvWords.smoothScrollToPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition() - 1);
                    return;
                }
                return;
        }
    }
}
