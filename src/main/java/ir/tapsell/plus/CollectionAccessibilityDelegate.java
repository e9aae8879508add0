/*
 * Accessibility delegate that fills a view's node the default way and then removes one property
 * from it, chosen by mode. Mode 1 marks the node as not scrollable, while mode 0 and every other
 * value clear its collection info.
 */
package ir.tapsell.plus;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int mode;

    public CollectionAccessibilityDelegate(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            View host, AccessibilityNodeInfoCompat info) {
        switch (mode) {

            case 0:
                // The super call runs first so the change below is applied on top of the default
                // node fields rather than before them.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
                break;
            case 1:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setScrollable(false);

                break;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
                break;
        }

    }
}
