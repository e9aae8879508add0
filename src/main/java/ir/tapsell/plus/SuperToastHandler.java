/*
 * A Handler that runs one of three jobs, chosen by mode at construction. In mode 0 it runs a
 * priority queue of ToastItems as a chain of messages. One message adds the head toast's view to
 * the window, a delayed one removes it and polls the queue, and a last delayed one calls
 * showNextToast for the next item. In mode 1 it acts on an EnhancedListView's pending items. In
 * mode 2 it holds a LongPressLayout weakly and, on a message, performs a long click on each child.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.calrirel.picodic.view.EnhancedListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.PriorityQueue;

public final class SuperToastHandler extends Handler {
    public static SuperToastHandler instance;
    /**
     * Selects the branch in handleMessage and the type payload is cast to: 0 a toast queue, 1 a
     * list view, 2 a weak reference to a layout.
     */
    public final int mode;
    public final Object payload;

    public SuperToastHandler() {
        this.mode = 0;
        // Holds ToastItems with initial capacity 10, ordered by SortComparator(25). The head is
        // the toast on screen or the next one to show.
        this.payload = new PriorityQueue(10, new SortComparator(25));
    }

    public SuperToastHandler(EnhancedListView enhancedListView) {
        this.mode = 1;
        this.payload = enhancedListView;
    }

    public SuperToastHandler(LongPressLayout si) {
        Checks.checkNotNull(si, "view");
        this.mode = 2;
        // A weak reference lets the layout be collected even while messages are pending;
        // handleMessage checks for a cleared reference.
        this.payload = new WeakReference(si);
    }

    /**
     * Valid only in mode 0, because other payloads fail the PriorityQueue cast. It only peeks, so
     * the item stays at the head until the removal step polls it.
     */
    public void showNextToast() {
        PriorityQueue queue = (PriorityQueue) this.payload;
        if (queue.isEmpty()) {
            return;
        }
        ToastItem gVar = (ToastItem) queue.peek();
        View view = gVar.view;
        // A head toast whose view is already on screen is not sent again, which avoids a second
        // addView of the same view.
        if (view == null || !view.isShown()) {
            Message obtainMessage = obtainMessage(4477780);
            obtainMessage.obj = gVar;
            sendMessage(obtainMessage);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0:
                ToastItem gVar = (ToastItem) message.obj;
                int i2 = message.what;
                if (i2 != 4281172) {
                    if (i2 == 4477780) {
                        View view = gVar.view;
                        // Checked again when the message is handled, since the view's state may
                        // have changed after the message was sent.
                        if (view == null || !view.isShown()) {
                            WindowManager windowManager = (WindowManager) gVar.context.getApplicationContext().getSystemService("window");
                            if (windowManager != null) {
                                try {
                                    // addView failures are printed and ignored, and removal is
                                    // still scheduled, so the queue keeps advancing.
                                    windowManager.addView(gVar.view, gVar.createLayoutParams());
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            // The view stays for the style duration plus 250 ms. For example, a
                            // duration of 2000 gives removal after 2250 ms.
                            long j2 = gVar.style.duration + 250;
                            Message obtainMessage = obtainMessage(5395284);
                            obtainMessage.obj = gVar;
                            sendMessageDelayed(obtainMessage, j2);
                            return;
                        }
                        return;
                    }
                    if (i2 != 5395284) {
                        super.handleMessage(message);
                        return;
                    }
                    // Unlike the add step, which skips a missing WindowManager, removal treats a
                    // null manager as an error.
                    WindowManager windowManager2 = (WindowManager) gVar.context.getSystemService("window");
                    if (windowManager2 == null) {
                        throw new IllegalStateException("The SuperToast's WindowManager was null when trying to remove the SuperToast.");
                    }
                    try {
                        // Removing a view that is not attached throws IllegalArgumentException,
                        // which is ignored so the queue still moves on.
                        windowManager2.removeView(gVar.view);
                    } catch (IllegalArgumentException e3) {
                        e3.toString();
                    }
                    // Polling now, before the delayed follow-up runs, means showNextToast 250 ms
                    // later peeks the next toast, not this one.
                    Message obtainMessage2 = obtainMessage(4281172);
                    obtainMessage2.obj = gVar;
                    sendMessageDelayed(obtainMessage2, 250L);
                    ((PriorityQueue) this.payload).poll();
                    return;
                }
                showNextToast();
                return;

            case 1:
                int i3 = message.what;
                EnhancedListView enhancedListView = (EnhancedListView) this.payload;
                enhancedListView.getClass();
                // Only message code 0 acts here, and only an empty pendingItems list is handled,
                // by clearing it; other codes do nothing.
                if (i3 == 0) {
                    ArrayList arrayList = enhancedListView.pendingItems;
                    Iterator it = arrayList.iterator();
                    if (!it.hasNext()) {
                        arrayList.clear();
                        return;
                    }
                    it.next().getClass();
                    throw new ClassCastException();
                }
                return;

            default:
                // In mode 2, a message with any code triggers the long press.
                Checks.checkNotNull(message, "msg");
                LongPressLayout si = (LongPressLayout) ((WeakReference) this.payload).get();
                // Once the layout has been collected, pending code-0 messages are dropped and
                // nothing else happens.
                if (si == null) {
                    removeMessages(0);
                    return;
                }
                // The layout is flagged as long-pressed before each child receives
                // performLongClick.
                si.longPressed = true;
                int childCount = si.getChildCount();
                for (int i4 = 0; i4 < childCount; i4++) {
                    si.getChildAt(i4).performLongClick();
                }
        }
    }
}
