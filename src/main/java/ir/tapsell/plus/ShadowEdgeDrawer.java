/*
 * Draws the shadow for an arc-shaped edge as a radial gradient over the arc's wedge. A negative
 * sweep reverses the shadow colors and skips clipping. Otherwise, the wedge outline is built in
 * the renderer's scratch path, the oval is grown by i, and the wedge is clipped out so the shadow
 * falls only outside it. Colors and stops are written into static ShadowRenderer arrays shared by
 * all drawers before each gradient is built.
 */
package ir.tapsell.plus;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

public final class ShadowEdgeDrawer extends MatrixDrawer {
    public final ArcEdge state;

    public ShadowEdgeDrawer(ArcEdge arcEdge) {
        this.state = arcEdge;
    }

    @Override
    public final void draw(Matrix matrix, ShadowRenderer renderer, int i, Canvas canvas) {
        boolean z;
        ArcEdge arcEdge = this.state;
        float f = arcEdge.startAngle;
        float f2 = arcEdge.sweepAngle;
        RectF rectF = new RectF(arcEdge.left, arcEdge.top, arcEdge.right, arcEdge.bottom);
        // z marks a negative sweep, which takes the branch with reversed colors and no clipping.
        if (f2 < 0.0f) {
            z = true;
        } else {
            z = false;
        }
        Path path = renderer.scratchPath;
        int[] iArr = ShadowRenderer.cornerColors;
        if (z) {
            iArr[0] = 0;
            iArr[1] = renderer.shadowEndColor;
            iArr[2] = renderer.shadowMiddleColor;
            iArr[3] = renderer.shadowStartColor;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, f, f2);
            path.close();
            // A negative inset grows the rect by i on every side: a 100-wide oval with i of 8
            // becomes 116 wide.
            float f3 = -i;
            rectF.inset(f3, f3);
            iArr[0] = 0;
            iArr[1] = renderer.shadowStartColor;
            iArr[2] = renderer.shadowMiddleColor;
            iArr[3] = renderer.shadowEndColor;
        }
        // The gradient radius is half the possibly grown width. A zero or negative width draws
        // nothing, and RadialGradient requires a positive radius.
        float width = rectF.width() / 2.0f;
        if (width <= 0.0f) {
            return;
        }
        // Places the stops so the color band covers the outer i pixels. Width 58 with i of 8 gives
        // stop 1 at about 0.862, and stop 2 halfway from there to the edge, at about 0.931.
        float f4 = 1.0f - (i / width);
        float[] positions = ShadowRenderer.cornerPositions;
        positions[1] = f4;
        positions[2] = ((1.0f - f4) / 2.0f) + f4;
        RadialGradient radialGradient = new RadialGradient(rectF.centerX(), rectF.centerY(), width, iArr, positions, Shader.TileMode.CLAMP);
        Paint paint = renderer.cornerShadowPaint;
        paint.setShader(radialGradient);
        canvas.save();
        canvas.concat(matrix);
        // Scales y by height over width so the circular gradient stretches to match an oval that
        // is not round.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!z) {
            // Clipping the wedge out before drawing keeps the shadow off the shape itself.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, renderer.transparentPaint);
        }
        canvas.drawArc(rectF, f, f2, true, paint);
        // Undoes the matrix, scale and clip applied since save.
        canvas.restore();
    }
}
