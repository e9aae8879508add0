/*
 * VisibilityTransition subclass that adds no behavior of its own; it exposes Material theme
 * attribute ids for the long motion duration and the emphasized easing interpolator.
 */
package ir.tapsell.plus;

public final class MotionTokens extends VisibilityTransition {
    public static final int motionDurationLong = com.google.android.material.R.attr.motionDurationLong1;
    public static final int motionEasingEmphasized = com.google.android.material.R.attr.motionEasingEmphasizedInterpolator;

    public MotionTokens(VisibilityAnimator visibilityAnimator, FadeAnimatorProvider fadeAnimatorProvider) {
        super(visibilityAnimator, fadeAnimatorProvider);
    }
}
