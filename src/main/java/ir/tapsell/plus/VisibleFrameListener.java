/*
 * One callback carries both values, so a listener can react when either one changes.
 */
package ir.tapsell.plus;

import android.graphics.Rect;

/**
 * Told by FloatingOverlayView of the system UI visibility and the visible display frame each time
 * either changes; the floating-view manager hides its bubbles over a fullscreen app.
 */
public interface VisibleFrameListener {
    void onVisibleFrameChanged(int systemUiVisibility, Rect visibleFrame);
}
