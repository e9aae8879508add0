/*
 * Contract supplying the enter and exit Animators for a view placed in a given scene root
 * ViewGroup.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public interface AnimatorFactory
{
    Animator createEnterAnimator(final ViewGroup sceneRoot, final View view);

    Animator createExitAnimator(final ViewGroup sceneRoot, final View view);
}
