/*
 * Adds one custom accessibility action to the node info of any view it is attached to. The action
 * is built once from a string resource. Subclasses keep the rest of the
 * AccessibilityDelegateCompat behaviour.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public abstract class AccessibilityActionDelegate extends AccessibilityDelegateCompat {
    public final AccessibilityNodeInfoCompat.AccessibilityActionCompat action;

    public AccessibilityActionDelegate(Context context, int resId) {
        // The label is resolved from the resource once, here, and paired with action id 16. Later
        // calls reuse this same action object.
        action = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, context.getString(resId));
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // Calling super first keeps the default node info, and the extra action is then added on
        // top of it.
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.addAction(action);
    }
}
