/*
 * Tracks whether a PulsatorLayout's animation is running, with animationType choosing the
 * behaviour. Type 0 sets isStarted on start and type 1 clears it on cancel or end. Other starts
 * and cancels defer to IndexedAnimatorListener, while onAnimationEnd does nothing for types other
 * than 1.
 */
package ir.tapsell.plus;

import android.animation.Animator;

import com.calrirel.picodic.view.PulsatorLayout;

public final class PulsatorAnimatorListener extends IndexedAnimatorListener {
    public final int animationType;
    public final PulsatorLayout pulsatorLayout;

    public PulsatorAnimatorListener(PulsatorLayout pulsatorLayout2, int i) {
        super(1);
        this.animationType = i;
        this.pulsatorLayout = pulsatorLayout2;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.animationType) {
            case 1:
                this.pulsatorLayout.isStarted = false;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.animationType) {
            case 1:
                this.pulsatorLayout.isStarted = false;
                return;
            default:
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.animationType) {
            case 0:
                this.pulsatorLayout.isStarted = true;
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
