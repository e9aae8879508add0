/*
 * Keeps an input layout's touch-exploration listener registered with the accessibility manager
 * only while the view is attached to a window. It adds the listener on attach and removes it on
 * detach.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

public final class TouchExplorationListener implements View.OnAttachStateChangeListener {
    public final InputLayoutState layout;

    public TouchExplorationListener(InputLayoutState inputLayoutState) {
        this.layout = inputLayoutState;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        InputLayoutState inputLayoutState = this.layout;
        if (inputLayoutState.touchExplorationListener != null) {
            AccessibilityManager accessibilityManager = inputLayoutState.accessibilityManager;
            // Registration is skipped when there is no accessibility manager or when the layout is
            // not actually attached.
            if (accessibilityManager == null || !ViewCompat.isAttachedToWindow(inputLayoutState)) {
                return;
            }
            AccessibilityManagerCompat.addTouchExplorationStateChangeListener(accessibilityManager, inputLayoutState.touchExplorationListener);
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        InputLayoutState inputLayoutState = this.layout;
        AccessibilityManagerCompat.TouchExplorationStateChangeListener touchExplorationStateChangeListener = inputLayoutState.touchExplorationListener;
        // With no listener or no manager, nothing was registered, so there is nothing to remove.
        if (touchExplorationStateChangeListener == null) {
            return;
        }
        AccessibilityManager accessibilityManager = inputLayoutState.accessibilityManager;
        if (accessibilityManager == null) {
            return;
        }
        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(accessibilityManager, touchExplorationStateChangeListener);
    }
}
