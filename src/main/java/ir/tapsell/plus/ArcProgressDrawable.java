/*
 * Animated progress indicator drawn as a single stroked arc inside the drawable's bounds. The
 * constructor builds four value animators (rotate, grow, shrink and complete), each paired with an
 * indexed update listener bound to this drawable, and the grow, shrink and complete animators also
 * get an animator listener. Those listeners move the angle fields and the shrinking flag that draw
 * reads. start resets the angles and runs rotate and grow together, and stop cancels all four and
 * clears the running flag.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.github.jorgecastilloprz.progressarc.animations.ArcAnimationFactory$Type;

public final class ArcProgressDrawable extends Drawable implements Animatable {
    public final RectF arcBounds = new RectF();
    public IndexedFactory animationFactory;
    public int animationDuration;
    public ValueAnimator completeAnimator;
    public ValueAnimator growAnimator;
    public boolean running;
    public final Paint paint = new Paint();
    /**
     * Feeds the arc's start angle in draw, reduced by sweepOffset.
     */
    public float currentSweep;
    /**
     * Despite its name, draw passes this value as the sweep length of the arc, not as its start.
     */
    public float startAngle;
    public int minArcAngle;
    /**
     * When false, draw moves the start back by the sweep, so the arc ends at currentSweep minus
     * sweepOffset; when true, the arc begins there instead.
     */
    public boolean shrinking;
    public ValueAnimator shrinkAnimator;
    public float sweepOffset;
    public ValueAnimator rotateAnimator;

    /**
     * Argument i is the stroke color and f the stroke width, and z picks round stroke caps over
     * flat ones. Update listener indices 0 to 3 tie each listener to one of the four animators,
     * and the rotate animator is built with null where the others get an animator listener.
     */
    public ArcProgressDrawable(int i, float f, boolean z) {
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(f);
        this.paint.setStrokeCap(z ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        this.paint.setColor(i);
        this.animationFactory = new IndexedFactory(5);
        this.minArcAngle = 20;
        this.animationDuration = 300;
        ArcAnimationFactory$Type arcAnimationFactory$Type = ArcAnimationFactory$Type.ROTATE;
        ArcUpdateListener rotateListener = new ArcUpdateListener(this, 0);
        this.rotateAnimator = IndexedFactory.buildAnimator(arcAnimationFactory$Type, rotateListener, null);
        IndexedFactory factory2 = this.animationFactory;
        ArcAnimationFactory$Type arcAnimationFactory$Type2 = ArcAnimationFactory$Type.GROW;
        ArcUpdateListener growListener = new ArcUpdateListener(this, 1);
        ArcAnimatorListener growEnd = new ArcAnimatorListener(this, 0);
        factory2.getClass();
        this.growAnimator = IndexedFactory.buildAnimator(arcAnimationFactory$Type2, growListener, growEnd);
        IndexedFactory factory3 = this.animationFactory;
        ArcAnimationFactory$Type arcAnimationFactory$Type3 = ArcAnimationFactory$Type.SHRINK;
        ArcUpdateListener shrinkListener = new ArcUpdateListener(this, 2);
        ArcAnimatorListener shrinkEnd = new ArcAnimatorListener(this);
        factory3.getClass();
        this.shrinkAnimator = IndexedFactory.buildAnimator(arcAnimationFactory$Type3, shrinkListener, shrinkEnd);
        IndexedFactory factory4 = this.animationFactory;
        ArcAnimationFactory$Type arcAnimationFactory$Type4 = ArcAnimationFactory$Type.COMPLETE;
        ArcUpdateListener completeListener = new ArcUpdateListener(this, 3);
        ArcAnimatorListener completeEnd = new ArcAnimatorListener(this, 2);
        factory4.getClass();
        this.completeAnimator = IndexedFactory.buildAnimator(arcAnimationFactory$Type4, completeListener, completeEnd);
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // Example: currentSweep 90, sweepOffset 10 and startAngle 60 give a start of 80 while
        // shrinking. Otherwise the start is 80 + 360 - 60 = 380, so the arc covers 380 to 440
        // degrees and ends at 80 (mod 360).
        float f = this.currentSweep - this.sweepOffset;
        float f2 = this.startAngle;
        if (!this.shrinking) {
            f += 360.0f - f2;
        }
        canvas.drawArc(this.arcBounds, f, f2, false, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        return 4;
    }

    @Override // android.graphics.drawable.Animatable
    public final boolean isRunning() {
        return this.running;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        RectF rectF = this.arcBounds;
        // The bounds are copied side by side so the oval fills the whole drawable, which means
        // non-square bounds give an ellipse.
        rectF.left = rect.left;
        rectF.right = rect.right;
        rectF.top = rect.top;
        rectF.bottom = rect.bottom;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Animatable
    public final void start() {
        this.running = true;
        // Zeroing all three angles makes every start begin from an empty arc, whatever state a
        // previous run stopped in.
        this.startAngle = 0.0f;
        this.currentSweep = 0.0f;
        this.sweepOffset = 0.0f;
        // Rotation and growth run at the same time, and the shrink and complete animators are not
        // started here.
        this.rotateAnimator.start();
        this.growAnimator.start();
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Animatable
    public final void stop() {
        this.running = false;
        // All four animators are cancelled so that whichever phase is active halts, since cancel
        // on an idle ValueAnimator does nothing.
        this.rotateAnimator.cancel();
        this.growAnimator.cancel();
        this.shrinkAnimator.cancel();
        this.completeAnimator.cancel();
        invalidateSelf();
    }
}
