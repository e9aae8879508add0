/*
 * Smooth scroller that sets its per-pixel speed from the layout manager's MILLISECONDS_PER_INCH
 * divided by the screen density in dpi.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.calrirel.utils.recyclerlayouts.SpeedyLinearLayoutManager;

public final class SpeedyLinearSmoothScroller extends LinearSmoothScroller {
    public final SpeedyLinearLayoutManager manager;

    public SpeedyLinearSmoothScroller(SpeedyLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.manager = layoutManager;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // The result is milliseconds per pixel, so a larger field value scrolls more slowly.
        // Dividing by densityDpi keeps the physical speed similar across densities.
        return manager.MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }
}
