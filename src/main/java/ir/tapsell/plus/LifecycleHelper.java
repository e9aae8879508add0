/*
 * Static helper returning a LifecycleRegistryOwner's Lifecycle through its getLifecycle_2 method.
 */
package ir.tapsell.plus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistryOwner;

public abstract class LifecycleHelper {

    public static Lifecycle getLifecycle(LifecycleRegistryOwner marker) {
        return marker.getLifecycle_2();
    }
}
