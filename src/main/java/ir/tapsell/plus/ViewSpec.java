/*
 * Plain mutable holder of text, drawables, position, alpha, spacing, width, gravity and color
 * settings; the boxed fields may also hold null.
 */
package ir.tapsell.plus;

import android.graphics.drawable.Drawable;

public final class ViewSpec {

    public String label;

    public Drawable[] drawables;

    public float startX, startY, alpha;

    public Float lineSpacing;

    public int maxWidth, gravity;

    public Integer textColor;
}
