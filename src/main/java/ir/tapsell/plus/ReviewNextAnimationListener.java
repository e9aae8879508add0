/*
 * Animation listener for FragmentReviewWords that, when the animation ends, makes the next-chapter
 * button visible and sets its text to the goBack string.
 */
package ir.tapsell.plus;

import android.view.animation.Animation;

import com.calrirel.picodic.flashcard.FragmentReviewWords;

public final class ReviewNextAnimationListener extends AnimationListenerAdapter {

    public final FragmentReviewWords fragment;

    public ReviewNextAnimationListener(FragmentReviewWords fragmentReviewWords) {
        this.fragment = fragmentReviewWords;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        FragmentReviewWords fragmentReviewWords = this.fragment;
        // 0 is View.VISIBLE, so the button shows even if it was hidden or gone before.
        fragmentReviewWords.btnNextChapter.setVisibility(0);
        fragmentReviewWords.btnNextChapter.setText(fragmentReviewWords.getString(com.calrirel.picodic.R.string.goBack));
    }
}
