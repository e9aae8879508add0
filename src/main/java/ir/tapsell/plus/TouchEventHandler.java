/*
 * Keeps the service's floating windows in a SparseArray keyed by id. handleCommand maps an
 * intent's action to show, hide, close or closeAll. show adds a new TouchTarget to the
 * WindowManager or makes an existing one visible again, and close lets the subclass save bounds
 * before removing the view. Subclasses provide each window's content and layout params and may
 * override icon, title, toolbar items and intent handling. Drag and resize gestures change the
 * window's params in place and push them to the screen through TouchTarget.updateLayout.
 */
package ir.tapsell.plus;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.calrirel.picodic.view.floatwindow.BaseWindowHelper$StandOutLayoutParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the floating windows that a service shows over other apps (the bundled StandOut
 * window library, reduced to what the app uses). Each window has an id; "SHOW", "HIDE", "CLOSE"
 * and "CLOSE_ALL" intents with an "id" extra drive them, and a window can be dragged by its title
 * bar and resized from its corner.
 */
public abstract class TouchEventHandler {
    public final Service service;
    public final Context context;
    public WindowManager windowManager;
    public LayoutInflater layoutInflater;
    /**
     * An id is present from show until close, and show relies on this to avoid adding a second
     * view for one id.
     */
    private final SparseArray<TouchTarget> windows = new SparseArray<>();

    public TouchEventHandler(Service service) {
        this.service = service;
        // The service is also the Context that each TouchTarget inflates its views with.
        this.context = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        this.layoutInflater = (LayoutInflater) service.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Called once per window from the TouchTarget constructor to fill its body frame.
     */
    public abstract void createContent(int id, FrameLayout frame);

    /**
     * Called once per window; the returned object is the one addView, drag and resize all use.
     */
    public abstract BaseWindowHelper$StandOutLayoutParams createLayoutParams(int id);

    public int getIconRes() {
        return 0;
    }

    public String getTitle() {
        return "";
    }

    /**
     * Raw list; TouchTarget casts every element to ToolbarItem.
     */
    public List createToolbarItems() {
        return new ArrayList();
    }

    public int getWindowFlags() {
        return 0;
    }

    /**
     * Called on close and at the end of each drag or resize; the default keeps nothing.
     */
    public void saveWindowBounds(TouchTarget window) {
    }

    /**
     * Called after every SHOW, for new and already open windows alike.
     */
    public void handleIntent(TouchTarget window, Intent intent) {
    }

    /** Frees what the windows' content holds; runs when every window is closed. */
    public void release() {
    }

    public final void handleCommand(Intent intent) {
        String action = intent.getAction();
        // A missing id extra means window 0.
        int id = intent.getIntExtra("id", 0);
        if ("SHOW".equals(action)) {
            TouchTarget window = show(id);
            handleIntent(window, intent);
        } else if ("HIDE".equals(action)) {
            hide(id);
        } else if ("CLOSE".equals(action)) {
            close(id);
        } else if ("CLOSE_ALL".equals(action)) {
            closeAll();
        }
    }

    /**
     * Reuses the window open under id; otherwise the TouchTarget constructor builds its views and
     * params before addView puts it on screen.
     */
    public final TouchTarget show(int id) {
        TouchTarget window = windows.get(id);
        if (window == null) {
            window = new TouchTarget(this, id);
            windows.put(id, window);
            windowManager.addView(window, window.windowParams);
        } else {
            window.setVisibility(View.VISIBLE);
        }
        return window;
    }

    /**
     * Same as close: the view is removed and forgotten, so a later show builds a new window.
     */
    public final void hide(int id) {
        close(id);
    }

    public final void close(int id) {
        TouchTarget window = windows.get(id);
        if (window == null) {
            return;
        }
        // Bounds are saved while the params still describe the window on screen.
        saveWindowBounds(window);
        // The id is forgotten before removeView; an IllegalArgumentException for a view that is
        // not attached is ignored.
        windows.remove(id);
        try {
            windowManager.removeView(window);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public final void closeAll() {
        // Always closes the first key because close shrinks the array; release runs only after the
        // last window is gone.
        while (windows.size() > 0) {
            close(windows.keyAt(0));
        }
        release();
    }

    /** Drags the window by its title bar. */
    public void onTouch(View source, TouchTarget target, MotionEvent event) {
        // touchX and touchY hold the last raw pointer position, and each MOVE adds the delta since
        // then to the window position.
        BaseWindowHelper$StandOutLayoutParams params = target.windowParams;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN sets the start point; without it the first MOVE would jump by the distance
                // from the previous gesture's end.
                target.touchX = (int) event.getRawX();
                target.touchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A pointer moving from raw x 100 to 130 moves the window 30 px right.
                params.x += (int) event.getRawX() - target.touchX;
                params.y += (int) event.getRawY() - target.touchY;
                // The last point advances after every move, so deltas are step by step, not
                // measured from DOWN.
                target.touchX = (int) event.getRawX();
                target.touchY = (int) event.getRawY();
                target.updateLayout();
                break;
            case MotionEvent.ACTION_UP:
                // Bounds are saved once, when the finger lifts.
                saveWindowBounds(target);
                break;
        }
    }

    /** Resizes the window from its corner handle. */
    public static void handleTouch(TouchTarget target, MotionEvent event) {
        BaseWindowHelper$StandOutLayoutParams params = target.windowParams;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.touchX = (int) event.getRawX();
                target.touchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Size grows by the pointer delta but never drops below dpToPx(120): width 400
                // with delta -50 gives 350, while delta -400 stops at the minimum.
                params.width = Math.max(ErrorLogger.dpToPx(120.0f), params.width + (int) event.getRawX() - target.touchX);
                params.height = Math.max(ErrorLogger.dpToPx(120.0f), params.height + (int) event.getRawY() - target.touchY);
                target.touchX = (int) event.getRawX();
                target.touchY = (int) event.getRawY();
                target.updateLayout();
                break;
            case MotionEvent.ACTION_UP:
                // Static method, so the handler is reached through the window.
                target.handler.saveWindowBounds(target);
                break;
        }
    }
}
