/*
 * Click listener for the opposite-word exercise, whose mode picks the action. Modes 0 and 1 pass
 * the clicked MatchCardView to onItemClick with true and false respectively. Any other mode pops
 * the fragment back stack.
 */
package ir.tapsell.plus;

import android.view.View;

import com.calrirel.picodic.flashcard.FragmentOppositeExercise;
import com.calrirel.picodic.flashcard.MatchCardView;

public final class MatchCardClickListener2 implements View.OnClickListener {
    // 0: match card, 1: opposite card, otherwise back navigation
    public final int mode;
    public final FragmentOppositeExercise exercise;

    public MatchCardClickListener2(FragmentOppositeExercise fragmentOppositeExercise, int mode) {
        this.mode = mode;
        this.exercise = fragmentOppositeExercise;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // In modes 0 and 1 the clicked view must be a MatchCardView, otherwise this cast
                // throws.
                MatchCardView matchCardView = (MatchCardView) view;
                this.exercise.onItemClick(matchCardView, true);
                return;
            }
            case 1: {
                MatchCardView matchCardView = (MatchCardView) view;
                this.exercise.onItemClick(matchCardView, false);
                return;
            }
            default:
                this.exercise.getFragmentManager().popBackStack();
                return;
        }
    }
}
