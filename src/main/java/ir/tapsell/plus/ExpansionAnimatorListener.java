/*
 * Animator listener that keeps an ExpandableLayout's e field in step with an expansion animation
 * and applies the target expansion once the animation ends normally. A cancel sets a flag that
 * stops the end callback from touching the layout.
 */
package ir.tapsell.plus;

import android.animation.Animator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpansionAnimatorListener implements Animator.AnimatorListener {
    public boolean cancelled;
    public final int expansion;
    public final ExpandableLayout layout;

    public ExpansionAnimatorListener(ExpandableLayout expandableLayout, int expansion) {
        this.layout = expandableLayout;
        this.expansion = expansion;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Android calls onAnimationEnd after onAnimationCancel as well, so this flag is what skips
        // the final update for a cancelled run.
        if (!this.cancelled) {
            // Target 0 ends with e set to 0; any other target ends with e set to 3.
            int state = this.expansion == 0 ? 0 : 3;
            ExpandableLayout expandableLayout = this.layout;
            expandableLayout.e = state;
            expandableLayout.setExpansion(this.expansion);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Target 0 starts with e set to 1; any other target starts with e set to 2.
        this.layout.e = this.expansion == 0 ? 1 : 2;
    }
}
