/*
 * Static wrappers that store and read the long-lived and periodic flags in a PersistableBundle
 * under fixed keys, and set accessibility traversal order on a node.
 */
package ir.tapsell.plus;

import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CompatHelper
{
    public static void putExtraLongLived(PersistableBundle persistableBundle, boolean z) {
        persistableBundle.putBoolean("extraLongLived", z);
    }

    public static void setTraversalAfter(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }

    /**
     * Returns false when the key is absent, as PersistableBundle.getBoolean does by default.
     */
    public static boolean isLongLived(PersistableBundle persistableBundle) {
        return persistableBundle.getBoolean("extraLongLived");
    }

    public static void putPeriodic(PersistableBundle persistableBundle, boolean z) {
        persistableBundle.putBoolean("EXTRA_IS_PERIODIC", z);
    }

    public static void setTraversalBefore(View view, AccessibilityNodeInfo info) {
        info.setTraversalBefore(view);
    }
}
