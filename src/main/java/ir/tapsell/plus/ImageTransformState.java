/*
 * Mutable holder for an image view's scale type, rotation and pivot point.
 */
package ir.tapsell.plus;

import android.widget.ImageView;

public final class ImageTransformState {

    public ImageView.ScaleType scaleType;
    public float rotation;
    public float pivotX;
    public float pivotY;
}
