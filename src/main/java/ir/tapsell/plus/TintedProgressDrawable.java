/*
 * Three-layer progress drawable that tags layers 0, 1 and 2 as background, secondary progress and
 * progress, then tints itself from the theme's colorControlActivated. Background and secondary
 * share a tint dimmed by the theme's disabledAlpha, while the progress layer gets the full color.
 * Check-state, padding and tint calls are passed on to the layers. Every layer must be a
 * PaddedDrawable; for the casts used here, all three must also be TintableDrawable, and the first
 * two Toggleable.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.core.graphics.ColorUtils;

public abstract class TintedProgressDrawable extends LayerDrawable implements PaddedDrawable, LayeredProgress, Toggleable, TintableDrawable {
    public final float disabledAlpha;
    public final PaddedDrawable backgroundLayer;
    public final PaddedDrawable progressLayer;
    public final PaddedDrawable secondaryLayer;

    public TintedProgressDrawable(Drawable[] layers, Context context) {
        super(layers);
        // disabledAlpha defaults to 0 when the theme lacks it, which makes the background and
        // secondary layers fully transparent.
        TypedArray alphaAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
        float alpha;
        try {
            alpha = alphaAttributes.getFloat(0, 0.0f);
        } finally {
            alphaAttributes.recycle();
        }
        this.disabledAlpha = alpha;
        // Layers are taken by position, so the array passed in must hold at least three drawables
        // in this order.
        setId(0, android.R.id.background);
        this.backgroundLayer = (PaddedDrawable) getDrawable(0);
        setId(1, android.R.id.secondaryProgress);
        this.secondaryLayer = (PaddedDrawable) getDrawable(1);
        setId(2, android.R.id.progress);
        this.progressLayer = (PaddedDrawable) getDrawable(2);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{R.attr.colorControlActivated});
        int color;
        try {
            // Falls back to opaque black (-16777216 is 0xFF000000) when the theme has no
            // colorControlActivated.
            color = obtainStyledAttributes.getColor(0, -16777216);
        } finally {
            obtainStyledAttributes.recycle();
        }
        // setTint runs last because it reads all three layer fields, which are only assigned
        // above.
        setTint(color);
    }

    @Override
    public final boolean isChecked() {
        return ((Toggleable) this.backgroundLayer).isChecked();
    }

    @Override
    public final void setChecked(boolean checked) {
        PaddedDrawable layer = this.backgroundLayer;
        // The secondary layer always takes the opposite check state from the background. Nothing
        // changes when the background already has the requested state.
        if (((Toggleable) layer).isChecked() != checked) {
            ((Toggleable) layer).setChecked(checked);
            ((Toggleable) this.secondaryLayer).setChecked(!checked);
        }
    }

    @Override
    public final void setUsePadding(boolean usePadding) {
        this.backgroundLayer.setUsePadding(usePadding);
        this.secondaryLayer.setUsePadding(usePadding);
        this.progressLayer.setUsePadding(usePadding);
    }

    @Override
    public final boolean usesPadding() {
        // Reports only the background layer's flag; setUsePadding keeps all three layers in step.
        return this.backgroundLayer.usesPadding();
    }

    /**
     * The dimmed color scales the tint's own alpha. Example: with disabledAlpha 0.38 and an opaque
     * tint, alpha 255 becomes round(96.9) = 97 for background and secondary, while progress keeps
     * 255.
     */
    @Override
    public final void setTint(int tintColor) {
        // background and secondary layers are dimmed by the disabled alpha
        int dimmedColor = ColorUtils.setAlphaComponent(tintColor, Math.round(((float) Color.alpha(tintColor)) * this.disabledAlpha));
        ((TintableDrawable) this.backgroundLayer).setTint(dimmedColor);
        ((TintableDrawable) this.secondaryLayer).setTint(dimmedColor);
        ((TintableDrawable) this.progressLayer).setTint(tintColor);
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        ColorStateList colorStateList = null;
        // A null list is passed on as null to all three layers.
        if (tint != null) {
            tint.isOpaque();
            // Every state gets the fixed alpha round(255 × disabledAlpha), replacing each color's
            // own alpha. setTint instead scales the existing alpha.
            colorStateList = tint.withAlpha(Math.round(255.0f * this.disabledAlpha));
        }
        ((TintableDrawable) this.backgroundLayer).setTintList(colorStateList);
        ((TintableDrawable) this.secondaryLayer).setTintList(colorStateList);
        ((TintableDrawable) this.progressLayer).setTintList(tint);
    }

    /**
     * The same blend mode is applied unchanged to all three layers.
     */
    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        ((TintableDrawable) this.backgroundLayer).setTintMode(tintMode);
        ((TintableDrawable) this.secondaryLayer).setTintMode(tintMode);
        ((TintableDrawable) this.progressLayer).setTintMode(tintMode);
    }
}
