/*
 * Builds WindowManager parameters for a floating window from a size and a position, tagged with
 * the window's id. The display size comes from TouchTarget's values when they are positive,
 * otherwise from the handler context's display metrics. It is used only to centre a window whose x
 * or y is Integer.MIN_VALUE.
 */
package com.calrirel.picodic.view.floatwindow;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import ir.tapsell.plus.TouchEventHandler;
import ir.tapsell.plus.TouchTarget;

/**
 * Window parameters of a floating window: an overlay that does not take focus until touched.
 * Integer.MIN_VALUE as x or y centres the window on that axis.
 */
public class BaseWindowHelper$StandOutLayoutParams extends WindowManager.LayoutParams {
    public final int id;

    public BaseWindowHelper$StandOutLayoutParams(TouchEventHandler handler, int id, int width, int height, int x, int y) {
        // Apps cannot use TYPE_PHONE from API 26, so TYPE_APPLICATION_OVERLAY is used there.
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to what lies beneath, and
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them as ACTION_OUTSIDE.
        super(width, height,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        this.id = id;
        // x and y count from the top-start corner, which the centring below assumes.
        this.gravity = Gravity.TOP | Gravity.START;
        int displayWidth = TouchTarget.displayWidth > 0 ? TouchTarget.displayWidth : handler.context.getResources().getDisplayMetrics().widthPixels;
        int displayHeight = TouchTarget.displayHeight > 0 ? TouchTarget.displayHeight : handler.context.getResources().getDisplayMetrics().heightPixels;
        // For example, a display 1080 wide and a window 400 wide give x = (1080 - 400) / 2 = 340.
        this.x = x == Integer.MIN_VALUE ? (displayWidth - width) / 2 : x;
        this.y = y == Integer.MIN_VALUE ? (displayHeight - height) / 2 : y;
    }
}
