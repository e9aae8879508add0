/*
 * Declares one factory method that hands back a ValueAnimator to callers.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;

public interface AnimatorProvider {

    ValueAnimator createAnimator();
}
