/*
 * Abstract animator listener that stores an integer type for subclasses. Its own start, end and
 * cancel callbacks do nothing, so subclasses override them to react. onAnimationRepeat is final
 * and stays empty.
 */
package ir.tapsell.plus;

import android.animation.Animator;

public abstract class IndexedAnimatorListener implements Animator.AnimatorListener {
    /**
     * Fixed at construction and public, so subclasses and callers can branch on it.
     */
    public final int type;

    public IndexedAnimatorListener(int type) {
        this.type = type;
    }

    private final void handleEnd(Animator animation) {
    }

    private void handleHide(Animator animation) {
    }

    private final void handleRepeat(Animator animation) {
    }

    private final void handleShow(Animator animation) {
    }

    private final void handleStart(Animator animation) {
    }

    private void handleCancel(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int type = this.type;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int type = this.type;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int type = this.type;
    }
}
