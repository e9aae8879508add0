/*
 * Circular reveal drawable: it draws a filled circle of the current radius and, while drawIcon is
 * set, a centered bitmap at iconAlpha. start creates a 120 ms decelerating animator from 0 to
 * targetRadius, whose update listener in mode 1 drives the drawing. Its end listener is given a
 * separate 80 ms alpha animator from 0 to 255. onBoundsChange must run before start, because it
 * computes targetRadius, the centre and the scaled icon. bitmap and both paints must be set before
 * bounds change or drawing.
 */
package ir.tapsell.plus;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.DecelerateInterpolator;

import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;

public final class LoadingIconDrawable extends Drawable implements Animatable {
    public Paint circlePaint;
    public Paint iconPaint;
    public float radius;
    public float centerX, centerY;
    public ValueAnimator animator;
    public boolean running;
    public CircularProgressButton2 button;
    public float targetRadius;
    public boolean drawIcon;
    public int iconAlpha;
    public Bitmap bitmap;
    public float bitmapX, bitmapY;

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        if (drawIcon) {
            iconPaint.setAlpha(iconAlpha);
            canvas.drawBitmap(bitmap, bitmapX, bitmapY, iconPaint);
        }

    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reports OPAQUE no matter what the paints or alpha hold.
        return PixelFormat.OPAQUE;
    }

    @Override
    public void start() {
        // The guard stops a second start from replacing a running animator.
        if (running) {
            return;
        }

        final ValueAnimator iconAlphaAnimator = ValueAnimator.ofInt(0, 255);
        iconAlphaAnimator.setDuration(80);
        iconAlphaAnimator.addUpdateListener(new IconAnimatorUpdateListener(this,0));

        animator = ValueAnimator.ofFloat(0, targetRadius);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(120);
        animator.addUpdateListener(new IconAnimatorUpdateListener(this,1));
        animator.addListener(new IconAnimatorListener(0, this, iconAlphaAnimator));

        // running is set before the animator starts, so a listener that checks isRunning sees
        // true.
        running = true;
        animator.start();
    }

    @Override
    public void stop() {
        // stop cancels only the radius animator; the alpha animator is held only by the listener.
        if (!running) {
            return;
        }

        running = false;
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Example: bounds 0,0,100,100 give a 60x60 icon at bitmapX = bitmapY = (100-60)/2 = 20,
        // targetRadius 50 and centre 50,50. Width 101 gives (int)60.6 = 60 and an integer offset
        // of (101-60)/2 = 20.
        int iconWidth = (int) (0.6 * (bounds.right - bounds.left));
        int iconHeight = (int) (0.6 * (bounds.bottom - bounds.top));
        bitmapX = ((bounds.right - bounds.left) - iconWidth) / 2;
        bitmapY = ((bounds.bottom - bounds.top) - iconHeight) / 2;
        // The bitmap field is replaced by the scaled copy, so each later bounds change scales the
        // previous result; passing false disables filtering.
        bitmap = Bitmap.createScaledBitmap(bitmap, iconWidth, iconHeight, false);

        // Integer division happens before the value becomes a float, so width 101 gives radius 50,
        // not 50.5.
        targetRadius = (bounds.right - bounds.left) / 2;
        centerX = (bounds.right + bounds.left) / 2;
        centerY = (bounds.bottom + bounds.top) / 2;
    }
}
