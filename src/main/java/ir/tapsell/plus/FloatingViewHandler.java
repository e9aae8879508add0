/*
 * Animates a floating window toward a target by repositioning its layout params from a Handler
 * message that keeps posting itself. The view is held weakly so the handler does not keep it
 * alive, and the state field chooses between moving toward a target clamped into the view's move
 * limits and centering on an intersect point. Each run computes eased progress over 300 ms,
 * updates the window, and queues the next frame 10 ms later with arg1 set to 2.
 */
package ir.tapsell.plus;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.WindowManager;

import info.hannes.floatingview.FloatingViewState;

import java.lang.ref.WeakReference;

public final class FloatingViewHandler extends Handler {
	public final WeakReference<FloatingWindowView> viewRef;
	public float startX;
	public float startY;
	public float targetX;
	public float targetY;
	public float intersectX;
	public float intersectY;
	public long animStartTime;
	public FloatingViewState state;
	/**
	 * Set by callers to restart the timing from the current position on the next message.
	 */
	public boolean resetStart;

	public static final int MSG_ANIMATE = 0;

	public FloatingViewHandler(FloatingWindowView floatingView) {
		super();

		Checks.checkParameter(floatingView, "floatingView");

		viewRef = new WeakReference<>(floatingView);
		state = FloatingViewState.STATE_NORMAL;
	}

	@Override
	public final void handleMessage(Message msg) {
		Checks.checkParameter(msg, "msg");

		FloatingWindowView view = viewRef.get();
		if (view == null) {
			removeMessages(1);
			return;
		}
		int what = msg.what;
		int frame = msg.arg1;

		WindowManager.LayoutParams params = view.getWindowLayoutParams();
		// A frame value of 1 or a pending reset recaptures the start position; later frames carry
		// 2, so the start stays fixed while the window moves.
		if (resetStart || frame == 1) {
			animStartTime = resetStart ? SystemClock.uptimeMillis() : 0;
			startX = params.x;
			startY = params.y;
			resetStart = false;
		}

		// Elapsed time divided by 300 ms and clamped to 1, so 150 ms after the start gives 0.5
		// before easing.
		float progress = Math.min(((float) SystemClock.uptimeMillis() - animStartTime) / 300L, 1.0f);
		// Any other state neither moves the window nor schedules another frame.
		if (state == FloatingViewState.STATE_NORMAL) {
			progress = Scheduler.ease(progress);

			Rect r = view.moveLimitRect;
			// The target is clamped into moveLimitRect; with left 0 and right 500, a target x of
			// 620 becomes 500.
			float xNew = Math.min(Math.max(r.left, (int) targetX), r.right);
			float yNew = Math.min(Math.max(r.top, (int) targetY), r.bottom);
			params.x = (int) io.sentry.d.c(xNew, startX, progress, startX);
			params.y = (int) io.sentry.d.c(yNew, startY, progress, startY);

			view.updateViewLayout();

			Message msg2 = Message.obtain();
			msg2.what = what;
			msg2.arg1 = 2;
			sendMessageAtTime(msg2, SystemClock.uptimeMillis() + 10);
		} else if (state == FloatingViewState.STATE_INTERSECTING) {
			progress = Scheduler.ease(progress);

			// Subtracting half the view size centers the window on the intersect point; width and
			// height are halved with integer division.
			float xNew = intersectX - view.getWidth() / 2;
			float yNew = intersectY - view.getHeight() / 2;
			params.x = (int) io.sentry.d.c(xNew, startX, progress, startX);
			params.y = (int) io.sentry.d.c(yNew, startY, progress, startY);

			view.updateViewLayout();

			Message msg2 = Message.obtain();
			msg2.what = what;
			msg2.arg1 = 2;
			sendMessageAtTime(msg2, SystemClock.uptimeMillis() + 10);
		}
	}
}
