/*
 * Touch listener for a dialog window. Touches inside the content area pass through, and all others
 * go to the dialog as outside touches. The content rectangle is the android.R.id.content view's
 * bounds shifted by the left and top of the rect given at construction.
 */
package ir.tapsell.plus;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchDismisser implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchDismisser(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View viewFindViewById = view.findViewById(android.R.id.content);
        int left = this.left + viewFindViewById.getLeft();
        int top = this.top + viewFindViewById.getTop();
        // Example: left 16 with content at x 0 and width 300 gives the span 16..316, so a touch at
        // x 10 falls outside and is forwarded.
        if (new RectF(left, top, viewFindViewById.getWidth() + left, viewFindViewById.getHeight() + top).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent motionEventObtain = MotionEvent.obtain(motionEvent);
        // A release (ACTION_UP, 1) is rewritten as ACTION_OUTSIDE (4).
        if (motionEvent.getAction() == 1) {
            motionEventObtain.setAction(4);
        }
        // Below API 28 the copy is turned into ACTION_DOWN at a point one pixel beyond the scaled
        // window touch slop, up and to the left of the origin, so it lies past the slop margin.
        if (Build.VERSION.SDK_INT < 28) {
            motionEventObtain.setAction(0);
            int i = this.touchSlop;
            motionEventObtain.setLocation(-i - 1, -i - 1);
        }
        view.performClick();
        // Returns what the dialog's onTouchEvent reports for the copy; the original event is not
        // modified.
        return this.dialog.onTouchEvent(motionEventObtain);
    }
}
