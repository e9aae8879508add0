/*
 * Resolves theme colour attributes of the given context to ARGB ints.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.util.TypedValue;

import com.calrirel.picodic.R;

/**
 * Colours of the current theme.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    private static int resolveColor(Context c, int attr) {
        TypedValue value = new TypedValue();
        c.getTheme().resolveAttribute(attr, value, true);
        // When the attribute points to a colour resource, that resource is loaded so selectors and
        // overlays resolve; otherwise data already holds the literal colour.
        if (value.resourceId != 0) {
            return c.getColor(value.resourceId);
        }
        // An attribute that does not resolve leaves data at 0, which is transparent black.
        return value.data;
    }

    /** The theme's primary colour (icon tint). */
    public static int getPrimaryColor(Context c) {
        return resolveColor(c, R.attr.colorPrimary);
    }

    /** The theme's accent (secondary) colour. */
    public static int getAccentColor(Context c) {
        return resolveColor(c, R.attr.colorSecondary);
    }

    /** The theme's surface (background) colour. */
    public static int getSurfaceColor(Context c) {
        return resolveColor(c, R.attr.colorSurface);
    }
}
