/*
 * Animator update listener whose kind selects the action on each frame: 0 only redraws the view,
 * and any other kind sets the view's background color.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

		public final int kind;
		public final View view;

		public ViewAnimatorListener(View view, int kind) {
			this.kind = kind;
			this.view = view;
		}

		@Override
		public final void onAnimationUpdate(ValueAnimator valueAnimator) {
			switch (kind) {
				case 0:
					view.invalidate();
					return;
				default:
					// The animated value must be an Integer, as an ARGB or int animator produces,
					// or the cast throws.
					view.setBackgroundColor((Integer)valueAnimator.getAnimatedValue());
			}
		}
	}
