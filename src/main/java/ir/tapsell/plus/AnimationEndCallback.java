/*
 * On each hide callback, has the holder's drawable dispatch its animation-end event.
 */
package ir.tapsell.plus;

public final class AnimationEndCallback extends FabListener {
    public final AnimatedDrawableHolder host;

    public AnimationEndCallback(AnimatedDrawableHolder host) {
        this.host = host;
    }

    @Override
    public final void onHide() {
        this.host.drawable.dispatchAnimationEnd();
    }
}
