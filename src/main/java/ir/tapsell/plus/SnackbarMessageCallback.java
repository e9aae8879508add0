/*
 * Handler callback whose type, fixed at construction, chooses which kind of message it processes.
 * Type 0 shows a snackbar (what 0) or hides it (what 1) using the Payload in message.obj. Type 1
 * delivers download message snapshots one at a time or as a batch. The default type recycles a
 * Glide Resource. Returning false for an unknown what lets the Handler's own handleMessage run
 * instead.
 */
package ir.tapsell.plus;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.target.PreloadTarget;
import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.ArrayList;
import java.util.List;

public final class SnackbarMessageCallback implements Handler.Callback {
    public final int type;

    public SnackbarMessageCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Each instance handles only one kind of message, so the same message sent through
        // callbacks of different types is read in different ways.
        switch (this.type) {
            case 0:
                int what = message.what;
                if (what != 0) {
                    if (what != 1) {
                        return false;
                    }
                    Payload baseTransientBottomBar = (Payload) message.obj;
                    // arg1 carries the dismiss event, which goes either straight to onViewHidden
                    // or to the listener that runs when the exit animation ends.
                    int event = message.arg1;
                    AccessibilityManager accessibilityManager = baseTransientBottomBar.accessibilityManager;
                    // Animate only when no enabled accessibility service is reported.
                    boolean animate = true;
                    if (accessibilityManager != null) {
                        List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(1);
                        // A null service list is treated like a non-empty one, so the snackbar is
                        // then hidden without animation.
                        if (enabledAccessibilityServiceList == null || !enabledAccessibilityServiceList.isEmpty()) {
                            animate = false;
                        }
                    }
                    SnackbarLayout view = baseTransientBottomBar.view;
                    // The snackbar is hidden at once when it should not animate or when the view
                    // is not VISIBLE (0), and no animator is created.
                    if (!animate || view.getVisibility() != 0) {
                        baseTransientBottomBar.onViewHidden(event);
                        return true;
                    }
                    // Animation mode 1 fades alpha from 1 to 0; any other mode slides the view out
                    // instead.
                    if (view.getAnimationMode() == 1) {
                        ValueAnimator ofFloat = ValueAnimator.ofFloat(1.0f, 0.0f);
                        ofFloat.setInterpolator(baseTransientBottomBar.fadeInterpolator);
                        ofFloat.addUpdateListener(new SnackbarUpdateListener(baseTransientBottomBar, 0, (byte) 0));
                        ofFloat.setDuration(baseTransientBottomBar.fadeDuration);
                        ofFloat.addListener(new SnackbarAnimatorListener(baseTransientBottomBar, event, 0));
                        ofFloat.start();
                        return true;
                    } else {
                        ValueAnimator valueAnimator = new ValueAnimator();
                        // The slide distance is the view's height plus any bottom margin; for
                        // example, a height of 120 with a margin of 16 animates from 0 to 136.
                        int height = view.getHeight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                            height += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
                        }
                        valueAnimator.setIntValues(0, height);
                        valueAnimator.setInterpolator(baseTransientBottomBar.slideInterpolator);
                        valueAnimator.setDuration(baseTransientBottomBar.slideDuration);
                        valueAnimator.addListener(new SnackbarAnimatorListener(baseTransientBottomBar, event, 1));
                        valueAnimator.addUpdateListener(new SnackbarUpdateListener(baseTransientBottomBar, 3, (byte) 0));
                        valueAnimator.start();
                        return true;
                    }
                } else {
                    // Show path: the view is attached to its target parent only on the first show,
                    // while it has no parent yet.
                    Payload baseTransientBottomBar3 = (Payload) message.obj;
                    SnackbarLayout view2 = baseTransientBottomBar3.view;
                    if (view2.getParent() == null) {
                        ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
                        // Under a CoordinatorLayout, a swipe-dismiss behavior is installed, and
                        // insetEdge 80 (Gravity.BOTTOM) marks the view as insetting the bottom
                        // edge.
                        if (layoutParams2 instanceof CoordinatorLayout.LayoutParams) {
                            CoordinatorLayout.LayoutParams layoutParams3 = (CoordinatorLayout.LayoutParams) layoutParams2;
                            BaseTransientBottomBar$Behavior behavior = new BaseTransientBottomBar$Behavior();
                            behavior.setBaseTransientBottomBar(baseTransientBottomBar3);
                            behavior.setListener(new SwipeDismissListener(baseTransientBottomBar3));
                            layoutParams3.setBehavior(behavior);
                            layoutParams3.insetEdge = 80;
                        }
                        // addingToParent is true only for the duration of addView and is reset
                        // right after it.
                        view2.addingToParent = true;
                        baseTransientBottomBar3.targetParent.addView(view2);
                        view2.addingToParent = false;
                        baseTransientBottomBar3.prepareView();
                        // The view starts INVISIBLE (4) after prepareView, so nothing shows before
                        // showView runs.
                        view2.setVisibility(4);
                    }
                    // If the view is already laid out it is shown now; otherwise pendingShow
                    // defers showing until later.
                    if (ViewCompat.isLaidOut(view2)) {
                        baseTransientBottomBar3.showView();
                        return true;
                    }
                    baseTransientBottomBar3.pendingShow = true;
                    return true;
                }

            case 1:
                // What 1 delivers a single snapshot, what 2 drains a batch, and any other code is
                // consumed by returning true without doing anything.
                int code = message.what;
                if (code == 1) {
                    ((MessageSnapshotHolder) message.obj).deliver();
                    return true;
                } else if (code != 2) {
                    return true;
                } else {
                    ArrayList arrayList = (ArrayList) message.obj;
                    int size = arrayList.size();
                    int index = 0;
                    while (index < size) {
                        MessageSnapshotHolder status = (MessageSnapshotHolder) arrayList.get(index);
                        // A snapshot is delivered here only when tryExecuteCompleted returns
                        // false, so one it has already handled is not delivered a second time.
                        if (!MessageQueueDispatcher.tryExecuteCompleted(status)) {
                            status.deliver();
                        }
                        index++;
                    }
                    // The batch list is emptied after every entry is handled, and then
                    // MessageStation is flushed.
                    arrayList.clear();
                    MessageStation.INSTANCE.flush();
                    return true;
                }

            case 2:
                if (message.what == 1) {
                    ((PreloadTarget) message.obj).getClass();
                    throw null;
                }
                return false;

            default:
                // For any type other than 0, 1 and 2, what 1 recycles the Resource on this
                // handler's thread, and other codes return false.
                if (message.what == 1) {
                    ((Resource) message.obj).recycle();
                    return true;
                }
                return false;
        }
    }
}
