/*
 * Rotates a view about the X axis with a Camera while scaling it uniformly about a fixed pivot;
 * the scale curve comes from a FlipAnimation$ScaleUpDownEnum. initialize must run before
 * applyTransformation, because the Camera is only created there.
 */
package ir.tapsell.plus;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.calrirel.picodic.utils.anim.FlipAnimation$ScaleUpDownEnum;

public final class FlipAnimation extends Animation {
    public final float endDegrees;
    public Camera camera;
    public final float pivotX;
    public final float pivotY;
    public final float scaleThreshold;
    public final FlipAnimation$ScaleUpDownEnum scaleMode;
    public final float startDegrees;

    public FlipAnimation(float startDegrees, float endDegrees, float pivotX, float pivotY, FlipAnimation$ScaleUpDownEnum scaleMode) {
        // The degree fields are assigned crosswise, and applyTransformation interpolates from
        // endDegrees toward startDegrees. The net effect is that the rotation runs from the first
        // constructor argument to the second.
        this.endDegrees = startDegrees;
        this.startDegrees = endDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.scaleThreshold = 0.75F;
        // A null mode falls back to SCALE_CYCLE, so scaleMode is never null later.
        if (scaleMode == null) {
            scaleMode = FlipAnimation$ScaleUpDownEnum.SCALE_CYCLE;
        }

        this.scaleMode = scaleMode;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: built with (0, 180), endDegrees is 0 and startDegrees is 180, so at
        // interpolatedTime 0.5 the angle is (180 - 0) * 0.5 + 0 = 90 degrees.
        float degrees = ((this.startDegrees - this.endDegrees) * interpolatedTime) + this.endDegrees;
        Matrix matrix = t.getMatrix();
        this.camera.save();
        this.camera.rotateX(degrees);
        this.camera.getMatrix(matrix);
        this.camera.restore();
        // Translating by minus the pivot before the camera matrix and by plus the pivot after
        // makes the rotation turn about (pivotX, pivotY) rather than the view's origin.
        matrix.preTranslate(-this.pivotX, -this.pivotY);
        matrix.postTranslate(this.pivotX, this.pivotY);
        FlipAnimation$ScaleUpDownEnum mode = this.scaleMode;
        float threshold = this.scaleThreshold;
        // One factor, from the fixed 0.75 threshold and the current time, is used for both axes,
        // so the view keeps its proportions while scaling about the pivot.
        matrix.preScale(mode.getScale(threshold, interpolatedTime), mode.getScale(threshold, interpolatedTime), this.pivotX, this.pivotY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
