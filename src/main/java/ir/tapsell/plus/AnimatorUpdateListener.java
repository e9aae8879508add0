/*
 * Routes ValueAnimator frame updates to one of four behaviours, chosen by the kind value fixed at
 * construction. Kind 0 passes the target, payload and animator to AppBarLayout.a. Kind 1 copies a
 * Rect onto a SearchBarTransition's target view bounds. Kind 2 drives a MaterialShapeDrawable
 * background on a view. Any other kind passes the values to ViewPropertyAnimatorCompat.a.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int kind;
    public final Object target;
    public final Object payload;

    public AnimatorUpdateListener(int kind, Object target, Object payload)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public AnimatorUpdateListener(View view, MaterialShapeDrawable materialShapeDrawable)
    {
        // This constructor always selects kind 2, the shape-drawable background case.
        this(2, view, materialShapeDrawable);
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        switch (kind)
        {
            case 0:
                AppBarLayout.a((AppBarLayout)target, (MaterialShapeDrawable)payload, valueAnimator);
                break;
            case 1:
                SearchBarTransition searchBarTransition = (SearchBarTransition)target;
                searchBarTransition.getClass();
                Rect rect = (Rect)payload;
                // The payload Rect never changes, so every frame sets the same four bounds.
                searchBarTransition.targetView.setLeft(rect.left);
                searchBarTransition.targetView.setTop(rect.top);
                searchBarTransition.targetView.setRight(rect.right);
                searchBarTransition.targetView.setBottom(rect.bottom);
                break;
            case 2:
                // Interpolation runs opposite to progress, so it goes from 1 to 0 over the
                // animation; for example, fraction 0.25 gives 0.75.
                float animatedFraction = 1.0f - valueAnimator.getAnimatedFraction();
                ((MaterialShapeDrawable)payload).setInterpolation(animatedFraction);
                ViewCompat.setBackground((View)target, (MaterialShapeDrawable)payload);
                ((View)target).setAlpha(1.0f);
                break;
            default:
                ViewPropertyAnimatorCompat.a((ViewPropertyAnimatorUpdateListener)target, (View)payload, valueAnimator);
                break;
        }
    }
}
