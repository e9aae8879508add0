/*
 * A Scroller that replaces every requested scroll duration with its own duration field, so all
 * scrolls started through it last the same time.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scrolls always last duration milliseconds, whatever duration is asked for.
 */
public final class FixedSpeedScroller extends Scroller {
    /**
     * Read at each startScroll call, so a change applies from the next scroll on; 250 is the
     * starting value in milliseconds.
     */
    public int duration = 250;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // The four-argument form would use Scroller's default duration, so it is sent to the
        // five-argument one with duration as well.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
