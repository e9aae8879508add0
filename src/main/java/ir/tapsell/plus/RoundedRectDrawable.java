package ir.tapsell.plus;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Constant state for a shape drawable that also carries the rectangle it is drawn in.
 */
public final class RoundedRectDrawable extends ShapeDrawableState {

    /**
     * Shared by reference with every copy made through the copy constructor.
     */
    public final RectF bounds;

    public RoundedRectDrawable(ShapeAppearanceBuilder2 shapeAppearanceBuilder, RectF rectF) {
        super(shapeAppearanceBuilder);
        this.bounds = rectF;
    }

    @Override
    public Drawable newDrawable() {
        // Drawable.ConstantState requires that the drawable provided via newDrawable() have the
        // same constant state as the object's constant state.
        StateShapeDrawable drawable = new StateShapeDrawable(this);
        // Assigned explicitly so the new drawable reports this object as its constant state, not a
        // copy.
        drawable.drawableState = this;
        drawable.invalidateSelf();

        return drawable;
    }

    /**
     * Copies the shape state through the superclass; bounds keeps the same RectF object rather
     * than a new one.
     */
    public RoundedRectDrawable(RoundedRectDrawable other) {
        super(other);
        bounds = other.bounds;
    }
}
