/*
 * Starts a list of animators together in an AnimatorSet and makes the set last until the last
 * delayed animator has finished.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public abstract class AnimatorUtils {
    public static void playTogetherWithDelay(AnimatorSet animatorSet, ArrayList<Animator> animations) {
        int size = animations.size();
        long maxDuration = 0;

        for (int i = 0; i < size; ++i) {
            Animator item = (Animator) animations.get(i);
            long startDelay = item.getStartDelay();
            long duration = item.getDuration();
            maxDuration = Math.max(maxDuration, startDelay + duration);
        }

        // An animator running 0 to 0 whose duration is the largest start delay plus duration. For
        // example, items (delay 100, length 200) and (delay 0, length 250) give 300. It is
        // inserted at index 0 of the caller's own list.
        ValueAnimator delay = ValueAnimator.ofInt(0, 0);
        delay.setDuration(maxDuration);
        animations.add(0, delay);

        animatorSet.playTogether(animations);
    }
}
