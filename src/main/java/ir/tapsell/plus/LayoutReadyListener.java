/*
 * Runs a one-time setup after a layout pass for one of two exercise fragments. When the view tree
 * reports a layout, it sets slide transitions on the fragment's right column and then its left
 * column, and then unregisters itself from the target view's observer. Kind 0 treats the fragment
 * as a column-matching exercise, and any other kind treats it as an opposite-word exercise.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calrirel.picodic.flashcard.BaseChapterFragment;
import com.calrirel.picodic.flashcard.FragmentMatchColumns;
import com.calrirel.picodic.flashcard.FragmentOppositeExercise;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final BaseChapterFragment fragment;
    public final View targetView;

    public LayoutReadyListener(BaseChapterFragment baseChapterFragment, View view, int i) {
        this.kind = i;
        this.fragment = baseChapterFragment;
        this.targetView = view;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the kind does not match the actual
                // fragment class.
                FragmentMatchColumns fragmentMatchColumns = (FragmentMatchColumns) this.fragment;
                // Both columns must exist. If either is null, no transition is set, but the
                // listener still removes itself below. The right column gets false and the left
                // gets true.
                if (!(fragmentMatchColumns.left_layout == null || fragmentMatchColumns.right_layout == null)) {
                    FragmentMatchColumns.setSlideTransition(fragmentMatchColumns.right_layout, false);
                    FragmentMatchColumns.setSlideTransition(fragmentMatchColumns.left_layout, true);
                }
                // Removing the listener here makes the setup run once. Without it, every later
                // layout pass would apply the transitions again.
                this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                FragmentOppositeExercise fragmentOppositeExercise = (FragmentOppositeExercise) this.fragment;
                if (!(fragmentOppositeExercise.left_layout == null || fragmentOppositeExercise.right_layout == null)) {
                    FragmentOppositeExercise.setSlideLayoutTransition(fragmentOppositeExercise.right_layout, false);
                    FragmentOppositeExercise.setSlideLayoutTransition(fragmentOppositeExercise.left_layout, true);
                }
                this.targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
        }
    }
}
