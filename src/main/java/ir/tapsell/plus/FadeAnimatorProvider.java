/*
 * Supplies the fade animators for views that appear and disappear. Fade in goes from 0 up to the
 * view's current alpha, and fade out goes from that alpha down to 0. Both share one builder that
 * differs only in the alpha pair and the fraction bounds.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link AppearAnimatorProvider} implementation that returns fade animators for the
 * motion.
 */
public final class FadeAnimatorProvider implements AppearAnimatorProvider {

  @Override
  public final Animator createFadeInAnimator(ViewGroup sceneRoot, View view) {
    // An alpha of 0 is treated as 1, so a fully hidden view fades in to opaque. A view at 0.5
    // fades in to 0.5.
    float alpha = view.getAlpha() != 0 ? view.getAlpha() : 1;
    return createAlphaAnimator(view, 0, alpha, 0.35F, 1, alpha);
  }

  @Override
  public final Animator createFadeOutAnimator(ViewGroup sceneRoot, View view) {
    float alpha = view.getAlpha() != 0 ? view.getAlpha() : 1;
    return createAlphaAnimator(view, alpha, 0, 0, 0.35F, alpha);
  }

  private Animator createAlphaAnimator(
      View view,
      float startAlpha,
      float endAlpha,
      float startFraction,
      float endFraction,
      float originalAlpha) {
    // The animator only produces a 0 to 1 progress value. The alpha range and fraction bounds go
    // to the update listener, and the original alpha goes to the lifecycle listener.
    ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
    animator.addUpdateListener(new FadeUpdateListener(view,startAlpha,endAlpha,startFraction,endFraction,0));
    animator.addListener(new ViewAnimatorListener(view,1,originalAlpha));
    return animator;
  }
}
