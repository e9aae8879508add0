/*
 * Interface for an animation driver: it prepares, builds an AnimatorSet, reports its duration and
 * whether it has finished, reacts to animation start and can be reset.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;

public interface BackAnimationController {
    void prepare();
    void finish();

    int getDuration();

    void reset();

    AnimatorSet createAnimator();

    boolean isFinished();

    void onAnimationStart(Animator animator);
}
