/*
 * Builds and holds one floating window. The constructor inflates float_window_frame into itself
 * and fills the title bar from the handler. It adds one button per toolbar item plus a hide
 * button, wires the title bar and corner to touch dispatchers, and lets the handler fill the body.
 * windowParams is created once by the handler; it serves as the window's layout params and holds
 * the state that drag and resize change. updateLayout pushes it to the WindowManager.
 */
package ir.tapsell.plus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrirel.picodic.R;
import com.calrirel.picodic.view.floatwindow.BaseWindowHelper$StandOutLayoutParams;

import java.util.List;

/**
 * One floating window: a title bar with the handler's icon, title and toolbar items, a body
 * frame that the handler fills, and a resize corner.
 */
public final class TouchTarget extends FrameLayout {
    /** Usable display size, kept up to date by the window service. */
    public static int displayWidth;
    public static int displayHeight;

    public final TouchEventHandler handler;
    public final TouchEventHandler service;
    public final int id;
    public final Bundle data = new Bundle();
    public final BaseWindowHelper$StandOutLayoutParams windowParams;
    public View source;
    /**
     * Last raw pointer position of the current drag or resize; package-private so
     * TouchEventHandler can update it.
     */
    int touchX, touchY;

    public TouchTarget(TouchEventHandler handler, int id) {
        super(handler.context);
        this.handler = handler;
        this.service = handler;
        this.id = id;
        // Filled from the display metrics only while still 0, so the first window created sets
        // them.
        if (displayWidth == 0) {
            displayWidth = getResources().getDisplayMetrics().widthPixels;
            displayHeight = getResources().getDisplayMetrics().heightPixels;
        }
        // Created once and never replaced, so the changes from each drag and resize build up in
        // this one object.
        this.windowParams = handler.createLayoutParams(id);
        // With attachToRoot true the frame becomes this view's child and the call returns this
        // view, so the lookups below search the window itself.
        View frame = LayoutInflater.from(handler.context).inflate(R.layout.float_window_frame, this, true);
        source = frame.findViewById(R.id.titlebar);
        ((ImageView) frame.findViewById(R.id.window_icon)).setImageResource(handler.getIconRes());
        ((TextView) frame.findViewById(R.id.title)).setText(handler.getTitle());
        LinearLayout toolbar = frame.findViewById(R.id.window_toolbar);
        List items = handler.createToolbarItems();
        // Each item becomes a 36 dp square button, in list order, ahead of the hide button.
        for (Object o : items) {
            ToolbarItem item = (ToolbarItem) o;
            ImageView button = new ImageView(handler.context);
            button.setImageResource(item.iconRes);
            button.setContentDescription(item.title);
            button.setOnClickListener(v -> item.action.run());
            toolbar.addView(button, new LinearLayout.LayoutParams(ErrorLogger.dpToPx(36.0f), ErrorLogger.dpToPx(36.0f)));
        }
        ImageView close = new ImageView(handler.context);
        close.setImageResource(R.drawable.ic_visibility_off_black_24dp);
        // The hide button is always last in the toolbar.
        close.setOnClickListener(new WindowClickListener(this, 2));
        toolbar.addView(close, new LinearLayout.LayoutParams(ErrorLogger.dpToPx(36.0f), ErrorLogger.dpToPx(36.0f)));
        // The title bar and the corner get dispatchers of kind 0 and 1, matching the drag and
        // resize gestures.
        source.setOnTouchListener(new TouchDispatcher(0, this));
        frame.findViewById(R.id.corner).setOnTouchListener(new TouchDispatcher(1, this));
        // The handler fills the body last, after the frame and toolbar exist.
        handler.createContent(id, (FrameLayout) frame.findViewById(R.id.body));
    }

    /**
     * Always returns windowParams, the object that drag and resize change.
     */
    @Override
    public BaseWindowHelper$StandOutLayoutParams getLayoutParams() {
        return windowParams;
    }

    /** Applies windowParams to the window on screen. */
    public final void updateLayout() {
        // updateViewLayout throws IllegalArgumentException once the view is detached, for example
        // after close; a late touch is then ignored.
        try {
            handler.windowManager.updateViewLayout(this, windowParams);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
