/*
 * Builds and updates the background drawable stack for a MaterialButton from its shape, inset,
 * stroke, tint, ripple and elevation fields. updateBackground creates a RippleDrawable whose
 * content is an InsetDrawable around a two-layer LayerDrawable (surface-stroke shape, then filled
 * background) and whose mask is a white shape. The getters dig back into that stack, so the other
 * update methods leave the drawables untouched until updateBackground has run. Padding is adjusted
 * around rebuilds so content keeps its distance from the inset background.
 */
package ir.tapsell.plus;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.MaterialShapeDrawable;

/** A class that helps {@link MaterialButton} do its work. */
public final class MaterialButtonHelper {

  /**
   * True on API 22 and below, where updateShapeAppearance rebuilds the whole background unless
   * paddingManaged is set.
   */
  public static final boolean IS_BELOW_LOLLIPOP =
      Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;

  /**
   * Selects the RippleDrawable layout in updateBackground and the matching unwrapping in
   * getShapeDrawable; both must agree on the layer order.
   */
  public static final boolean SUPPORTS_INSET_LAYER = true;

  public ShapeAppearanceBuilder2 shapeAppearance;
  public final MaterialButton button;

  /**
   * Insets are applied through the InsetDrawable, shrinking the painted background inside the
   * button's bounds.
   */
  @Px public int insetLeft;
  @Px public int insetRight;
  @Px public int insetTop;
  @Px public int insetBottom;
  public int cornerRadius;

  @Px public int strokeWidth;
  public PorterDuff.Mode tintMode;

  @Nullable public ColorStateList backgroundTintList;
  @Nullable public ColorStateList strokeColor;
  @Nullable public ColorStateList rippleColor;
  @Nullable public Drawable rippleMask;
  @Nullable public LayerDrawable layerDrawable;

  public int elevation;
  /**
   * When true, the inner shape is stroked with the theme's colorSurface at strokeWidth; otherwise
   * that stroke is transparent.
   */
  public boolean useSurfaceStroke = false;
  /**
   * When true, updateInsets skips the rebuild, and updateShapeAppearance reshapes the existing
   * drawables even on API 22 and below.
   */
  public boolean paddingManaged = false;
  public boolean cornerRadiusSet = false;
  public boolean checkable;
  public boolean isVisible = true;

  public MaterialButtonHelper(@NonNull MaterialButton button,
                       @NonNull ShapeAppearanceBuilder2 shapeAppearance) {
    this.button = button;
    this.shapeAppearance = shapeAppearance;
  }

  @Nullable
  public final ShapeDrawableLayer getForegroundShape() {
    // Returns layer 2 when the stack has more than two layers, layer 1 when it has exactly two,
    // and null when there is no stack or it has fewer than two layers.
    return (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1)
      ? (layerDrawable.getNumberOfLayers() > 2
           ? (ShapeDrawableLayer) layerDrawable.getDrawable(2)
           : (ShapeDrawableLayer) layerDrawable.getDrawable(1))
      : null;
  }

  @Nullable
  public final MaterialShapeDrawable getShapeDrawable(boolean getStroke) {
    // With getStroke true this returns layer 0 of the inner LayerDrawable (the surface-stroke
    // shape); with false it returns layer 1 (the filled background). It is null until
    // updateBackground has built the stack.
    return (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0)
        ? ((SUPPORTS_INSET_LAYER)
               ? (MaterialShapeDrawable)
                 ((LayerDrawable)
                  ((InsetDrawable) layerDrawable.getDrawable(0))
                  .getDrawable())
                 .getDrawable(!getStroke ? 1 : 0)
               : (MaterialShapeDrawable) layerDrawable.getDrawable(!getStroke ? 1 : 0))
        : null;
  }

  public final void updateShapeAppearance(ShapeAppearanceBuilder2 shapeAppearance) {
    this.shapeAppearance = shapeAppearance;

    // Padding is read before the rebuild and restored after it, because setting a new background
    // can reset a view's padding.
    if (IS_BELOW_LOLLIPOP && !paddingManaged) {
      View view = button;
      int paddingStart = ViewCompat.getPaddingStart(view);
      int paddingTop = view.getPaddingTop();
      int paddingEnd = ViewCompat.getPaddingEnd(view);
      int paddingBottom = view.getPaddingBottom();
      updateBackground();
      ViewCompat.setPaddingRelative(view, paddingStart, paddingTop, paddingEnd, paddingBottom);
    } else {
      if (getShapeDrawable(false) != null) {
        getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
      }

      if (getShapeDrawable(true) != null) {
        getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
      }

      if (getForegroundShape() != null) {
        getForegroundShape().setShapeAppearanceModel(shapeAppearance);
      }
    }
  }

  public final void updateInsets(@Px int top, @Px int bottom) {
    int paddingStart = ViewCompat.getPaddingStart(button);
    int paddingTop = button.getPaddingTop();
    int paddingEnd = ViewCompat.getPaddingEnd(button);
    int paddingBottom = button.getPaddingBottom();
    // The padding already contains the old insets, so only the difference is applied: padding top
    // 10 with insetTop changed from 6 to 4 gives 10 + 4 - 6 = 8.
    int oldInsetTop = insetTop;
    int oldInsetBottom = insetBottom;
    insetBottom = bottom;
    insetTop = top;

    // The InsetDrawable takes its inset values when it is created, so the background is rebuilt to
    // pick up the new ones.
    if (!paddingManaged) {
      updateBackground();
    }

    ViewCompat.setPaddingRelative(
        button,
        paddingStart,
        paddingTop + top - oldInsetTop,
        paddingEnd,
        paddingBottom + bottom - oldInsetBottom);
  }

  public final void updateBackground() {
    // Fill layer: tinted with backgroundTintList (plus tintMode when set), stroked with
    // strokeWidth and strokeColor, with an elevation overlay initialised from the button's
    // context.
    final MaterialShapeDrawable background = new MaterialShapeDrawable(shapeAppearance);
    background.initializeElevationOverlay(button.getContext());
    DrawableCompat.setTintList(background, backgroundTintList);
    if (tintMode != null) {
      DrawableCompat.setTintMode(background, tintMode);
    }

    background.setStroke(strokeWidth, strokeColor);

    // Transparent-filled copy of the shape, drawn under the fill layer and carrying only the
    // optional surface stroke.
    MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
    shapeDrawable.setTint(Color.TRANSPARENT);
    shapeDrawable.setStroke(
        (float) strokeWidth,
        !useSurfaceStroke
            ? Color.TRANSPARENT
            : ThemeColors.resolveViewColor(button, com.google.android.material.R.attr.colorSurface));

    Drawable maskedBackground;
    if (SUPPORTS_INSET_LAYER) {
      // The mask shape is tinted opaque white so the ripple is limited to the button's shape; the
      // ripple colour comes from rippleColor through ColorStateListUtil.
      rippleMask = new MaterialShapeDrawable(shapeAppearance);
      DrawableCompat.setTint(rippleMask, Color.WHITE);
      RippleDrawable rippleDrawable =
          new RippleDrawable(
              ColorStateListUtil.toRippleColor(rippleColor),
              new InsetDrawable(
                  new LayerDrawable(new Drawable[] {shapeDrawable, background}),
                  insetLeft,
                  insetTop,
                  insetRight,
                  insetBottom),
              rippleMask);
      maskedBackground = rippleDrawable;
      // layerDrawable is the RippleDrawable itself, which is why getShapeDrawable first unwraps
      // layer 0 as an InsetDrawable.
      layerDrawable = rippleDrawable;
    } else {
      rippleMask = new RippleDrawableCompat(shapeAppearance);
      DrawableCompat.setTintList(rippleMask, ColorStateListUtil.toRippleColor(rippleColor));
      layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, background, rippleMask});
      maskedBackground =
          new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    // After installing the new background, elevation and the current drawable state are pushed to
    // the fill layer so it matches the button.
    button.setInternalBackground(maskedBackground);
    MaterialShapeDrawable materialShapeDrawable = getShapeDrawable(false);
    if (materialShapeDrawable != null) {
      materialShapeDrawable.setElevation(elevation);
      materialShapeDrawable.setState(button.getDrawableState());
    }
  }

  public final void updateStroke() {
    MaterialShapeDrawable materialShapeDrawable = getShapeDrawable(false);
    MaterialShapeDrawable foregroundShapeDrawable = getShapeDrawable(true);
    // Nothing happens before updateBackground has built the drawables, and the surface stroke is
    // updated only together with the fill stroke.
    if (materialShapeDrawable != null) {
      materialShapeDrawable.setStroke(this.strokeWidth, this.strokeColor);
      if (foregroundShapeDrawable != null) {
        float strokeWidth = (float) this.strokeWidth;
        int color = (!useSurfaceStroke)
            ? (Color.TRANSPARENT)
            : (ThemeColors.resolveViewColor(button,
                                   com.google.android.material.R.attr.colorSurface));
        foregroundShapeDrawable.setStroke(strokeWidth, color);
      }
    }
  }
}
