package ir.tapsell.plus;

import android.view.animation.Animation;

/**
 * No-op defaults for {@link Animation.AnimationListener} — only {@link #onAnimationEnd(Animation)} is
 * abstract.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {

	/**
	 * Kept final so subclasses only implement the end callback.
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
		// no-op
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// no-op
	}
}
