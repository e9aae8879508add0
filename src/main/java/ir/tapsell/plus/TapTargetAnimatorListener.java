/*
 * Animator update listener that tracks whether the animated value is rising or falling. It stores
 * each value on the prompt's e field and compares the next value against it. It calls start on the
 * prompt's d member only when the direction turns from rising to falling. For example, 0.5 then
 * 0.4 triggers start, a further 0.3 does not, and a later 0.6 flips the state back without
 * triggering it. Equal values keep the current state.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;

public final class TapTargetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public boolean expanded;
    public final uk.co.samuelwall.materialtaptargetprompt.b target;

    public TapTargetAnimatorListener(uk.co.samuelwall.materialtaptargetprompt.b target) {
        this.target = target;
        // Starts true, so the first drop below the stored value counts as a change.
        this.expanded = true;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        boolean z;
        float value = (Float) valueAnimator.getAnimatedValue();
        boolean z2 = this.expanded;
        uk.co.samuelwall.materialtaptargetprompt.b prompt = this.target;
        float f = prompt.e;
        if (value < f && z2) {
            z = false;
        } else if (value > f && !this.expanded) {
            z = true;
        } else {
            z = this.expanded;
        }
        if (z != z2 && !z) {
            prompt.d.start();
        }
        this.expanded = z;
        prompt.e = value;
        TooltipBuilder tooltipBuilder = prompt.a.g;
        // Each update also pushes the new value to the tooltip's animated element and redraws the
        // prompt's view.
        tooltipBuilder.animatedElement.update(tooltipBuilder, value, 1.0f);
        this.target.a.invalidate();
    }
}
