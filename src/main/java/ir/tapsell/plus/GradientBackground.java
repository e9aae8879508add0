/*
 * GradientDrawable subclass that adds no fields or methods of its own.
 */
package ir.tapsell.plus;

import android.graphics.drawable.GradientDrawable;

public final class GradientBackground extends GradientDrawable {
}
