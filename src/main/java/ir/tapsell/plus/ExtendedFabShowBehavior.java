/*
 * Show animation for an extended floating action button. Starting it cancels any animator still
 * held in the shared AnimatorHolder d, records the new one, makes the button visible and sets
 * animState to 2; a() clears the holder and resets animState to 0. d() puts the button straight
 * into its shown state, and f() reports whether it is shown or about to be.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabShowBehavior extends com.google.android.material.floatingactionbutton.b {
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabShowBehavior(ExtendedFloatingActionButton extendedFloatingActionButton, AnimatorHolder animatorHolder) {
        super(extendedFloatingActionButton, animatorHolder);
        this.fab = extendedFloatingActionButton;
    }

    @Override
    public final void a() {
        // Nothing left to cancel on the next start once the finished animator is dropped.
        this.d.animator = null;
        this.fab.animState = 0;
    }

    @Override
    public final int c() {
        return com.google.android.material.R.animator.mtrl_extended_fab_show_motion_spec;
    }

    @Override
    public final void d() {
        View view = this.fab;
        // 0 is View.VISIBLE; alpha and both scales go to 1 so the button is fully shown without
        // animating.
        view.setVisibility(0);
        view.setAlpha(1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
    }

    @Override
    public final boolean f() {
        return this.fab.isOrWillBeShown();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AnimatorHolder animatorHolder = this.d;
        Animator previousAnimator = animatorHolder.animator;
        // One animator is tracked at a time: a running one is cancelled before the new one
        // replaces it.
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        animatorHolder.animator = animator;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.fab;
        extendedFloatingActionButton.setVisibility(0);
        extendedFloatingActionButton.animState = 2;
    }
}
