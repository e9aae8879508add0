/*
 * Exposes a Drawable's alpha (0 to 255) as an Integer Property, so property animators can read and
 * write it through get and set.
 */
package ir.tapsell.plus;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {
    public static final DrawableAlphaProperty ALPHA;

    static {
        // The name "drawableAlphaCompat" only labels the property; the value type is Integer.
        DrawableAlphaProperty drawableAlphaProperty = new DrawableAlphaProperty(Integer.class, "drawableAlphaCompat");
        new WeakHashMap();
        ALPHA = drawableAlphaProperty;
    }

    @Override // android.util.Property
    public final Object get(Object drawable) {
        return Integer.valueOf(((Drawable) drawable).getAlpha());
    }

    @Override // android.util.Property
    public final void set(Object drawable, Object value) {
        ((Drawable) drawable).setAlpha(((Integer) value).intValue());
    }

    public DrawableAlphaProperty(Class type, String name) {
        super(type, name);
    }
}
