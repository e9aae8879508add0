package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a view at target offsets from its recorded layout position. layoutTop and layoutLeft are
 * the baseline that the current offset is measured against.
 */
public final class ViewOffsetHelper {

    public final View view;

    public int layoutTop;
    public int layoutLeft;
    public int targetTopOffset;
    public int targetLeftOffset;

    public boolean verticalEnabled = true;
    public boolean horizontalEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Apply the offset values to the view.
     */
    public final void applyOffsets() {
        // Use offsetTopAndBottom to apply the pending value (which is offset by the existing
        // offset)
        ViewCompat.offsetTopAndBottom(
                view, targetTopOffset - (view.getTop() - layoutTop));

        // Now offset the view horizontally
        ViewCompat.offsetLeftAndRight(
                view, targetLeftOffset - (view.getLeft() - layoutLeft));
    }

    /**
     * For example, with layoutTop 100, a current top of 110 and a target of 25, the view shifts by
     * 15 to a top of 125. Returns false without touching the view when vertical offsets are
     * disabled or the value is unchanged.
     */
    public final boolean setTopOffset(int topOffset) {
        if (verticalEnabled && targetTopOffset != topOffset) {
            targetTopOffset = topOffset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
