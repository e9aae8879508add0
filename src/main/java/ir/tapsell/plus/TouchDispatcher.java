/*
 * Routes a view's touch events by type. Types 0 to 2 hand the event to the TouchTarget's handler,
 * through its onTouch method for type 0 and through the static TouchEventHandler.handleTouch for
 * types 1 and 2, and always consume it. Any other type treats the target as a GestureDetector.
 */
package ir.tapsell.plus;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int type;
    public final Object target;

    public TouchDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                TouchTarget touchTarget = (TouchTarget) this.target;
                touchTarget.handler.onTouch(touchTarget.source, touchTarget, motionEvent);
                // Returning true tells the view that the listener consumed the event.
                return true;
            case 1:
                TouchTarget touchTarget2 = (TouchTarget) this.target;
                // getClass only forces a null check on the handler before the static call.
                touchTarget2.handler.getClass();
                TouchEventHandler.handleTouch(touchTarget2, motionEvent);
                return true;
            case 2:
                TouchTarget touchTarget3 = (TouchTarget) this.target;
                touchTarget3.handler.getClass();
                TouchEventHandler.handleTouch(touchTarget3, motionEvent);
                return true;
            // Here view must implement Checkable and target must be a GestureDetector, or the
            // casts throw ClassCastException.
            default:
                // Gestures are only forwarded while the view is checked
                return ((Checkable) view).isChecked() && ((GestureDetector) this.target).onTouchEvent(motionEvent);
        }
    }
}
