/*
 * Tints surface colors by elevation using the Material theme's overlay attributes, which are read
 * once in the constructor. overlayIfSurface calls computeOverlayColor only when overlays are
 * enabled and the opaque color equals the theme's surface color; otherwise it returns the color
 * unchanged.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

/**
 * Computes surface colors overlaid according to their elevation.
 */
public final class ElevationOverlayProvider {
  /**
   * Math.round(5.1) is 5; it serves as the alpha of the accent color layered on top.
   */
  public static final int ELEVATION_THRESHOLD = (int) Math.round(5.1000000000000005d);

  public final float density;

  public final boolean enabled;

  public final int elevationColor;

  public final int accentColor;

  public final int surfaceColor;

  public final int computeOverlayColor(float f, int i) {
    float min;

    if (this.density <= 0.0f || f <= 0.0f) {
      min = 0.0f;
    } else {
      // Elevation is divided by screen density first; for example, f2 = 1 gives (ln 2 × 4.5 + 2) /
      // 100 ≈ 0.051, and the fraction is capped at 1.
      float f2 = f / this.density;
      min = Math.min((((float) Math.log1p(f2)) * 4.5f + 2.0f) / 100.0f, 1.0f);
    }

    // The input's alpha is saved and the blend works on the opaque color; the saved alpha is put
    // back on return.
    int alpha = Color.alpha(i);
    int iSetAlphaComponent = ColorUtils.setAlphaComponent(i, 255);
    int elevationOverlayColor = this.elevationColor;
    int iBlendColor = ThemeColors.blendColor(min, iSetAlphaComponent, elevationOverlayColor);

    // The accent layer is added only for a positive fraction and a non-zero accent color.
    if (min > 0.0f) {
      int accentColor = this.accentColor;
      if (accentColor != 0) {
        iBlendColor = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, ELEVATION_THRESHOLD), iBlendColor);
      }
    }
    return ColorUtils.setAlphaComponent(iBlendColor, alpha);
  }

  public final int overlayIfSurface(float f, int i) {
    boolean z;

    if (this.enabled) {
      int i2 = ColorUtils.setAlphaComponent(i, 255);
      int i3 = this.surfaceColor;
      // Alpha is forced to 255 before the comparison, so a translucent variant of the surface
      // color still counts as the surface.
      if (i2 == i3) {
        z = true;
        return z ? computeOverlayColor(f, i) : i;
      }
    }
    z = false;

    return z ? computeOverlayColor(f, i) : i;
  }

  public  ElevationOverlayProvider(Context context) {
    this.enabled = ThemeAttrResolver.resolveBoolean(context, com.google.android.material.R.attr.elevationOverlayEnabled, false);
    this.elevationColor = ThemeColors.resolveColor(context, com.google.android.material.R.attr.elevationOverlayColor, 0);
    this.accentColor = ThemeColors.resolveColor(context, com.google.android.material.R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor = ThemeColors.resolveColor(context, com.google.android.material.R.attr.colorSurface, 0);
    this.density = context.getResources().getDisplayMetrics().density;
  }
}
