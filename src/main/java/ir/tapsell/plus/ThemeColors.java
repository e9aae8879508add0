/*
 * Static color helpers that resolve theme attributes to color ints, scale or blend alpha, and
 * judge whether a color is light.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public abstract class ThemeColors {
    
    public static int withAlpha(int color, int alpha) {
        int actualAlpha = Color.alpha(color);
        // The alpha is scaled, not replaced: an existing alpha of 200 with alpha 128 gives 200 *
        // 128 / 255 = 100 by integer division.
        return ColorUtils.setAlphaComponent(color, actualAlpha * alpha / 255);
    }
    
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        // A resource reference is looked up through ContextCompat, an inline color is taken from
        // data, and an unresolved attribute yields fallback.
        Integer color = value != null ? (value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data) : null;
        return color != null ? color : fallback;
    }
    
    public static int resolveColorNamed(Context context, int attr, String fallbackDescription) {
        // Unlike resolveColor, an unresolved attribute throws instead of falling back, with the
        // description used in the error.
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(context, attr, fallbackDescription);
        
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        } else {
            return value.data;
        }
    }
    
    public static int resolveViewColor(View view, int attr) {
        return resolveColorNamed(view.getContext(), attr, view.getClass().getCanonicalName());
    }
    
    public static boolean isLightColor(int color) {
        // Transparent never counts as light; any other color must have a luminance above 0.5.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5
        ;
    }
    
    public static int blendColor(float opacity, int background, int foreground) {
        // Opacity 0.5 on an opaque foreground gives alpha Math.round(127.5) = 128 before it is
        // composited over background.
        int foregroundWithOpacity = ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * opacity));
        return ColorUtils.compositeColors(foregroundWithOpacity, background);
    }
}
