/*
 * Returns drawables tinted with one color, given either as a color resource or as a packed ARGB
 * int.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinted copies of drawables.
 */
public final class DrawableHelper {

    private DrawableHelper() {
    }

    public static Drawable getTintedDrawable(Context c, int drawableRes, int colorRes) {
        // The color resource is resolved to an int first, so both methods share one tinting path.
        return getTintedDrawableWithColor(c, drawableRes, ContextCompat.getColor(c, colorRes));
    }

    public static Drawable getTintedDrawableWithColor(Context c, int drawableRes, int colorInt) {
        // mutate gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(c, drawableRes).mutate());
        DrawableCompat.setTint(drawable, colorInt);
        return drawable;
    }
}
