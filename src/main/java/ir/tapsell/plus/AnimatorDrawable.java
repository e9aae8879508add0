/*
 * Base for a drawable that is animated by a set of Animator objects and tinted from the theme at
 * construction. Subclasses must fill animators before draw, start, stop or isRunning run, because
 * every one of them loops over that array. start runs all the animators together. draw keeps
 * asking for a new frame while any of them is started.
 */
package ir.tapsell.plus;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;

public abstract class AnimatorDrawable extends BaseDrawable implements Animatable {
    public Animator[] animators;

    public AnimatorDrawable(Context context) {
        // Reads the theme's colorControlActivated and falls back to black when the theme does not
        // define it.
        TypedArray aThemeAttr = context.obtainStyledAttributes(new int[]{R.attr.colorControlActivated});
        int color;
        try {
            color = aThemeAttr.getColor(0, Color.BLACK);
        } finally {
            // Recycled in finally so the TypedArray is returned even if getColor throws.
            aThemeAttr.recycle();
        }
        setTint(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // One started animator is enough to request another frame, so redraws continue until every
        // animator has stopped.
        for (Animator animator : this.animators) {
            if (animator.isStarted()) {
                invalidateSelf();
                return;
            }
        }
    }

    @Override
    public final boolean isRunning() {
        for (Animator animator : this.animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void start() {
        // Does nothing while any animator is already started, so a second start call cannot
        // restart them partway through.
        for (Animator animator : this.animators) {
            if (animator.isStarted()) {
                return;
            }
        }
        for (Animator animator2 : this.animators) {
            animator2.start();
        }
        invalidateSelf();
    }

    @Override
    public final void stop() {
        // end jumps each animator to its final value rather than leaving it where it was.
        for (Animator animator : this.animators) {
            animator.end();
        }
    }
}
