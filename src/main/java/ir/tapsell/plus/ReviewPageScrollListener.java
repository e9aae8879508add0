/*
 * Reacts only when scrolling comes to rest. It refreshes the fragment's position, and if auto
 * pronounce is on and the tutorial is off, it finds the snapped page and speaks its card. The page
 * is found by asking a new PagerSnapHelper which view the layout manager holds at the snap point.
 */
package ir.tapsell.plus;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrirel.picodic.flashcard.FragmentReviewWords;

/**
 * Scroll listener of the word review pages: once a page has snapped into place the counter is
 * refreshed (which also marks the card as reviewed) and, with auto pronounce on, the word is
 * spoken.
 */
public final class ReviewPageScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentReviewWords fragment;

    public ReviewPageScrollListener(FragmentReviewWords fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        fragment.updatePosition();
        if (fragment.autoPronounce && !fragment.isTutorialMode) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            android.view.View view = layoutManager == null ? null : new androidx.recyclerview.widget.PagerSnapHelper().findSnapView(layoutManager);
            if (view != null) {
                int position = layoutManager.getPosition(view);
                // The bounds check keeps a position from a changed or emptied adapter from
                // reaching getItem.
                if (position >= 0 && position < fragment.cardsAdapter.getDataSize())
                    fragment.playSound(fragment.cardsAdapter.getItem(position), false, false);
            }
        }
    }
}
