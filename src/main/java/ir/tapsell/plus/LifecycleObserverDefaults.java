/*
 * Static default bodies for the six lifecycle callbacks of a DefaultLifecycleObserver. Each one
 * only checks that the owner is not null; the observer argument is never read, so a call has no
 * effect beyond that check.
 */
package ir.tapsell.plus;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Declared abstract so it is not instantiated; the static methods are called directly.
 */
public abstract class LifecycleObserverDefaults {
    public static void onCreate(DefaultLifecycleObserver defaultLifecycleObserver, LifecycleOwner lifecycleOwner) {
        Preconditions2.checkParameterNotNull(lifecycleOwner, "owner");
    }

    public static void onStart(DefaultLifecycleObserver defaultLifecycleObserver, LifecycleOwner lifecycleOwner) {
        Preconditions2.checkParameterNotNull(lifecycleOwner, "owner");
    }

    public static void onResume(DefaultLifecycleObserver defaultLifecycleObserver, LifecycleOwner lifecycleOwner) {
        Preconditions2.checkParameterNotNull(lifecycleOwner, "owner");
    }

    public static void onPause(DefaultLifecycleObserver defaultLifecycleObserver, LifecycleOwner lifecycleOwner) {
        Preconditions2.checkParameterNotNull(lifecycleOwner, "owner");
    }

    public static void onStop(DefaultLifecycleObserver defaultLifecycleObserver, LifecycleOwner lifecycleOwner) {
        Preconditions2.checkParameterNotNull(lifecycleOwner, "owner");
    }

    public static void onDestroy(DefaultLifecycleObserver defaultLifecycleObserver, LifecycleOwner lifecycleOwner) {
        Preconditions2.checkParameterNotNull(lifecycleOwner, "owner");
    }
}
