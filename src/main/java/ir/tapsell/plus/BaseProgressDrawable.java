/*
 * Base for stroked icon drawables whose subclasses draw in a fixed square coordinate space centred
 * on the origin. onDraw scales that space to the drawable's size and then calls drawIcon.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public abstract class BaseProgressDrawable extends BaseDrawable {
   public static final RectF ICON_BOUNDS_MEDIUM = new RectF(-21.0F, -21.0F, 21.0F, 21.0F);
   public static final RectF ICON_BOUNDS_LARGE = new RectF(-24.0F, -24.0F, 24.0F, 24.0F);
   public static final RectF ICON_BOUNDS_SMALL = new RectF(-19.0F, -19.0F, 19.0F, 19.0F);
   public abstract void drawIcon(@NonNull Canvas canvas, @NonNull Paint paint);

   @Override
   public final void preparePaint(@NonNull Paint paint) {
      paint.setStyle(Paint.Style.STROKE);
      // The width is in icon units because onDraw scales the canvas, so a scale of 2 gives an
      // 8-pixel stroke.
      paint.setStrokeWidth(4F);
   }

   @Override
   public final void onDraw(int width, int height, @NonNull Canvas canvas, @NonNull Paint paint) {
      // useLargeBounds comes from BaseDrawable and selects the 48-unit box; otherwise the 42-unit
      // box is used.
      if (useLargeBounds) {
         RectF bounds = ICON_BOUNDS_LARGE;
         float scaleX = (float) width / bounds.width();
         float scaleY = (float) height / bounds.height();
         canvas.scale(scaleX, scaleY);
         // The translation comes after scaling, so it is in icon units: with width 84 and the
         // 42-unit box, the scale is 2 and the 21-unit shift moves the origin 42 pixels, to the
         // centre.
         canvas.translate(bounds.width() / 2.0F, bounds.height() / 2.0F);
      } else {
         RectF bounds = ICON_BOUNDS_MEDIUM;
         float scaleX = (float) width / bounds.width();
         float scaleY = (float) height / bounds.height();
         canvas.scale(scaleX, scaleY);
         canvas.translate(bounds.width() / 2.0F, bounds.height() / 2.0F);
      }

      this.drawIcon(canvas, paint);
   }
}
