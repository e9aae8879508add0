/*
 * Reports the window's visible display frame and the latest system UI visibility flags to a
 * VisibleFrameListener. The view is meant to be added as its own window using
 * getWindowLayoutParams, whose window type depends on the SDK level. Reports are triggered by
 * global layout passes and by system UI visibility changes, and both hooks are registered only
 * while the view is attached. Each report re-reads the visible frame into one shared Rect.
 */
package ir.tapsell.plus;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.calrirel.picodic.FloatingService;

public final class FloatingOverlayView extends View implements ViewTreeObserver.OnGlobalLayoutListener, View.OnSystemUiVisibilityChangeListener {
    public static final int OVERLAY_WINDOW_TYPE;
    public final VisibleFrameListener listener;
    /**
     * Holds -1 until the first visibility callback arrives, so a layout pass before any such
     * callback reports -1.
     */
    public int systemUiVisibility;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Reused for every report: the listener gets the same Rect instance each time, overwritten on
     * the next callback, so it must copy the values if it keeps them.
     */
    public final Rect visibleFrame;

    public FloatingOverlayView(FloatingService context, VisibleFrameListener listener) {
        super(context);
        this.listener = listener;
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.width = 1;
        this.layoutParams.height = -1;
        this.layoutParams.type = OVERLAY_WINDOW_TYPE;
        this.layoutParams.flags = 56;
        this.layoutParams.format = -3;
        this.visibleFrame = new Rect();
        this.systemUiVisibility = -1;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so no reports arrive while the view is out
        // of a window.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
        this.setOnSystemUiVisibilityChangeListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.setOnSystemUiVisibilityChangeListener(null);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onGlobalLayout() {
        // A null listener turns both callbacks into no-ops.
        VisibleFrameListener frameListener = this.listener;
        if (frameListener != null) {
            Rect visibleFrame = this.visibleFrame;
            this.getWindowVisibleDisplayFrame(visibleFrame);
            frameListener.onVisibleFrameChanged(this.systemUiVisibility, visibleFrame);
        }

    }

    @Override
    public final void onSystemUiVisibilityChange(int value) {
        // Stored before reporting so that later layout passes report the same flags.
        this.systemUiVisibility = value;
        VisibleFrameListener frameListener = this.listener;
        if (frameListener != null) {
            Rect visibleFrame = this.visibleFrame;
            this.getWindowVisibleDisplayFrame(visibleFrame);
            frameListener.onVisibleFrameChanged(value, visibleFrame);
        }

    }

    static {
        int windowType;
        // The type is fixed once at class load: 2006 up to SDK 25, and 2038 from SDK 26 on.
        if (Build.VERSION.SDK_INT <= 25) {
            windowType = 2006;
        } else {
            windowType = 2038;
        }

        OVERLAY_WINDOW_TYPE = windowType;
    }

    public final WindowManager.LayoutParams getWindowLayoutParams() {
        return layoutParams;
    }
}
