/*
 * Builds enter and exit slide animators for a view along one axis, picked by the direction given
 * at construction. Both factories read the slide distance in pixels from the Material shared-axis
 * dimension resource and take the view's current translation as its resting point. Each produces
 * an ObjectAnimator on TRANSLATION_X or TRANSLATION_Y. Enter animators move from an offset back to
 * the resting point, and exit animators move from the resting point to the offset on the opposite
 * side. The resting translation is also passed to the SlideAnimatorListener attached to every
 * animator.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

public final class SharedAxisSlide implements AnimatorFactory {
    /**
     * Accepted values are 3, 5, 48, 80, GravityCompat.START and GravityCompat.END; any other value
     * makes both factories throw IllegalArgumentException when called.
     */
    public final int direction;

    public SharedAxisSlide(int paramInt) {
        this.direction = paramInt;
    }

    public static ObjectAnimator slideHorizontal(View paramView, float paramFloat1, float paramFloat2, float paramFloat3) {
        // Only paramFloat1 to paramFloat2 is animated; paramFloat3 goes solely to the listener,
        // together with 4 here and 6 in the vertical variant.
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, new float[]{paramFloat1, paramFloat2});
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(paramView, holder);
        animator.addListener(new SlideAnimatorListener(paramView, 4, paramFloat3));
        return animator;
    }

    public static ObjectAnimator slideVertical(View paramView, float paramFloat1, float paramFloat2, float paramFloat3) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, new float[]{paramFloat1, paramFloat2});
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(paramView, holder);
        animator.addListener(new SlideAnimatorListener(paramView, 6, paramFloat3));
        return animator;
    }

    @Override
	public final Animator createEnterAnimator(ViewGroup paramViewGroup, View paramView) {
        Context localContext = paramView.getContext();
        Resources localResources = localContext.getResources();
        int i = localResources.getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_transition_shared_axis_slide_distance);
        float f1 = paramView.getTranslationX();
        float f2 = paramView.getTranslationY();
        switch (this.direction) {
            default:
                throw new IllegalArgumentException(io.sentry.d.g(this.direction, "Invalid slide direction: "));
            case 3:
                // Example with a 30 px distance and translationX 0: direction 3 enters from 30 to
                // 0 and direction 5 from -30 to 0; on the Y axis, 48 enters from -30 and 80 from
                // +30.
                float f5 = f1 + i;
                return slideHorizontal(paramView, f5, f1, f1);
            case 5:
                float f6 = f1 - i;
                return slideHorizontal(paramView, f6, f1, f1);
            case 48:
                float f7 = f2 - i;
                return slideVertical(paramView, f7, f2, f2);
            case 80:
                float f3 = f2 + i;
                return slideVertical(paramView, f3, f2, f2);
            case GravityCompat.START:
                float f9;
                // Layout direction 1 is ViewCompat's right-to-left value; START then enters from
                // the positive side like direction 3, and otherwise from the negative side like 5,
                // while END mirrors this.
                int j = ViewCompat.getLayoutDirection(paramViewGroup);
                if (j == 1) f9 = f1 + i;
                else f9 = f1 - i;
                return slideHorizontal(paramView, f9, f1, f1);
            case GravityCompat.END:
                float f8;
                if (ViewCompat.getLayoutDirection(paramViewGroup) == 1)
                    f8 = f1 - i;
                else f8 = f1 + i;
                return slideHorizontal(paramView, f8, f1, f1);
        }

    }

    @Override
	public final Animator createExitAnimator(ViewGroup paramViewGroup, View paramView) {
        Context localContext = paramView.getContext();
        Resources localResources = localContext.getResources();
        int i = localResources.getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_transition_shared_axis_slide_distance);
        float f1 = paramView.getTranslationX();
        float f2 = paramView.getTranslationY();
        switch (this.direction) {
            default:
                throw new IllegalArgumentException(io.sentry.d.g(this.direction, "Invalid slide direction: "));
            case 3:
                // Exit offsets have the opposite sign to the matching enter case, so with a 30 px
                // distance and translationX 0, direction 3 exits from 0 to -30, continuing the
                // motion of its entry.
                float f5 = f1 - i;
                return slideHorizontal(paramView, f1, f5, f1);
            case 5:
                float f6 = f1 + i;
                return slideHorizontal(paramView, f1, f6, f1);
            case 48:
                float f7 = f2 + i;
                return slideVertical(paramView, f2, f7, f2);
            case 80:
                float f3 = f2 - i;
                return slideVertical(paramView, f2, f3, f2);
            case GravityCompat.START:
                float f8;
                int j = ViewCompat.getLayoutDirection(paramViewGroup);
                // Same right-to-left test as on entry with the signs flipped: START exits toward
                // +distance under layout direction 1 and toward -distance otherwise.
                if (j == 1) f8 = f1 - i;
                else f8 = f1 + i;
                return slideHorizontal(paramView, f1, f8, f1);
            case GravityCompat.END:
                float f9;
                if (ViewCompat.getLayoutDirection(paramViewGroup) == 1)
                    f9 = f1 + i;
                else f9 = f1 - i;
                return slideHorizontal(paramView, f1, f9, f1);
        }
    }
}
