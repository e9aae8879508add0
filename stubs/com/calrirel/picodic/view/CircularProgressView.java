// Stand-in for the CircularProgressView library view (com.github.rahatarmanahmed), bundled in the app's view package; no registry serves it under this name.
package com.calrirel.picodic.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Draws progress as an arc of a circle.
 */
public class CircularProgressView extends View {
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float max = 100f;
    private float progress;

    public CircularProgressView(Context context) {
        super(context);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Colour and stroke width are fixed here and the AttributeSet is never read, unlike the
     * library, whose cpv_color, cpv_thickness and other cpv_ attributes set them from XML.
     */
    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF4CAF50);
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Moves to the given progress, animated over duration milliseconds when animate is true.
     */
    public void setProgress(float progress, boolean animate, long duration) {
        if (!animate) {
            setProgress(progress);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(this.progress, progress);
        animator.setDuration(duration);
        animator.setInterpolator(DECELERATE_INTERPOLATOR);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float sweep = max > 0 ? 360f * progress / max : 0f;
        canvas.drawArc(bounds, -90f, sweep, false, paint);
    }
}
