// Stand-in for the FloatingView library (jp.co.recruit_lifestyle.android.floatingview), which no registry serves:
// shows each added view in its own overlay window that the user can drag; no trash target, no physics.
// As the library does, a one-pixel observer view (the app's FloatingOverlayView) reports when the app
// underneath goes fullscreen, and DISPLAY_MODE_HIDE_FULLSCREEN hides the bubbles meanwhile.
package jp.co.recruit_lifestyle.android.floatingview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calrirel.picodic.FloatingService;

import java.util.ArrayList;

import ir.tapsell.plus.FloatingOverlayView;
import ir.tapsell.plus.VisibleFrameListener;

public class FloatingViewManager implements VisibleFrameListener {
    public static final int DISPLAY_MODE_SHOW_ALL = 1;
    public static final int DISPLAY_MODE_HIDE_ALWAYS = 2;
    public static final int DISPLAY_MODE_HIDE_FULLSCREEN = 3;
    public static final int MOVE_DIRECTION_DEFAULT = 0;
    public static final float SHAPE_CIRCLE = 1.0f;
    public static final float SHAPE_RECTANGLE = 1.4142f;

    private final Context context;
    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private final ArrayList<FrameLayout> floatingViews = new ArrayList<>();
    private int displayMode = DISPLAY_MODE_SHOW_ALL;
    private boolean trashViewEnabled = true;
    private FloatingOverlayView overlayView;
    private boolean fullscreen;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setTrashViewEnabled(boolean enabled) {
        trashViewEnabled = enabled;
    }

    public boolean isTrashViewEnabled() {
        return trashViewEnabled;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        updateVisibility();
    }

    private void updateVisibility() {
        boolean hidden = displayMode == DISPLAY_MODE_HIDE_ALWAYS || (displayMode == DISPLAY_MODE_HIDE_FULLSCREEN && fullscreen);
        for (FrameLayout view : floatingViews) {
            view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The app underneath is fullscreen while it hides the status bar; before any visibility is
     * known (-1), while the visible frame reaches the top of the screen.
     */
    @Override
    public void onVisibleFrameChanged(int systemUiVisibility, Rect visibleFrame) {
        fullscreen = systemUiVisibility != -1
                ? (systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0
                : visibleFrame.top == 0;
        updateVisibility();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addViewToWindow(View view, Options options) {
        // Only a FloatingService context gets the fullscreen observer; with any other context
        // fullscreen stays false and DISPLAY_MODE_HIDE_FULLSCREEN never hides, whereas the library
        // observes fullscreen for any context.
        if (overlayView == null && context instanceof FloatingService) {
            overlayView = new FloatingOverlayView((FloatingService) context, this);
            windowManager.addView(overlayView, overlayView.getWindowLayoutParams());
        }
        FrameLayout container = new FrameLayout(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                // Every touch goes to the drag listener, which passes taps and long presses on.
                return true;
            }
        };
        view.setLayoutParams(new FrameLayout.LayoutParams(options.floatingViewWidth, options.floatingViewHeight));
        container.addView(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        // shape, overMargin, moveDirection, usePhysics and animateInitialMove in Options are never
        // read, so the view stays where it is dropped, with no snapping to a screen edge as the
        // library does.
        params.x = options.floatingViewX == Integer.MIN_VALUE ? 0 : options.floatingViewX;
        params.y = options.floatingViewY == Integer.MIN_VALUE ? 0 : options.floatingViewY;
        container.setOnTouchListener(new DragListener(params, view));
        floatingViews.add(container);
        updateVisibility();
        windowManager.addView(container, params);
    }

    public void removeAllViewToWindow() {
        for (FrameLayout view : floatingViews) {
            try {
                windowManager.removeViewImmediate(view);
            } catch (IllegalArgumentException ignored) {
            }
        }
        floatingViews.clear();
        if (overlayView != null) {
            try {
                windowManager.removeViewImmediate(overlayView);
            } catch (IllegalArgumentException ignored) {
            }
            overlayView = null;
        }
    }

    private final class DragListener implements View.OnTouchListener {
        private final WindowManager.LayoutParams params;
        private final View content;
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downRawX, downRawY;
        private int downX, downY;
        private boolean dragging;
        private boolean longPressed;
        private final Runnable longPress = new Runnable() {
            @Override
            public void run() {
                if (!dragging) {
                    longPressed = content.performLongClick();
                }
            }
        };

        DragListener(WindowManager.LayoutParams params, View content) {
            this.params = params;
            this.content = content;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    downX = params.x;
                    downY = params.y;
                    dragging = false;
                    longPressed = false;
                    v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                        return true;
                    }
                    dragging = true;
                    v.removeCallbacks(longPress);
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    windowManager.updateViewLayout(v, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    v.removeCallbacks(longPress);
                    if (longPressed) {
                        return true;
                    }
                    if (!dragging) {
                        content.performClick();
                    } else if (listener != null) {
                        listener.onTouchFinished(false, params.x, params.y);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class Options {
        public float shape = SHAPE_CIRCLE;
        public int overMargin;
        public int floatingViewX = Integer.MIN_VALUE;
        public int floatingViewY = Integer.MIN_VALUE;
        public int floatingViewWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
        public int floatingViewHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
        public int moveDirection = MOVE_DIRECTION_DEFAULT;
        public boolean usePhysics = true;
        public boolean animateInitialMove = true;
    }
}
