// Stand-in for YoYo of the bundled AndroidViewAnimations library (daimajia): plays one simple view animation.
package com.calrirel.animations;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public final class YoYo {
    private final Techniques technique;
    private final View target;
    private long duration = 1000;
    private long delay = 0;
    private Animator.AnimatorListener listener;

    private YoYo(Techniques technique, View target) {
        this.technique = technique;
        this.target = target;
    }

    public static YoYo with(Techniques technique, View target) {
        return new YoYo(technique, target);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYo delay(long delay) {
        this.delay = delay;
        return this;
    }

    public YoYo withListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public Animator play() {
        ObjectAnimator animator;
        // Slides here move by the view's own height, or the display's height while the view is
        // unmeasured, without fading; the library measures from the parent and also fades.
        float height = target.getHeight() > 0 ? target.getHeight() : target.getResources().getDisplayMetrics().heightPixels;
        switch (technique) {
            case FadeIn:
                animator = ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
                break;
            case FadeOut:
                animator = ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f);
                break;
            case SlideInUp:
                animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, height, 0f);
                break;
            default:
                animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, height);
                break;
        }
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }
}
