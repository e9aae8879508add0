/*
 * Holds one shared alpha value taken from a fixed ARGB color with Color.alpha.
 */
package ir.tapsell.plus;

import android.graphics.Color;

public abstract class ScrimConstants {

    public static final int scrimAlpha = Color.alpha(-1728053248);
}
