/*
 * Routes lifecycle events to one of three owners by kind: 0 sends them to a FragmentNavigator, 1
 * to a NavController and any other value to a SavedStateRegistry. target must be an instance of
 * the type its kind expects, or the cast throws ClassCastException on the first event.
 */
package ir.tapsell.plus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.savedstate.SavedStateRegistry;

public final class LifecycleDispatchObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleDispatchObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0: {
                FragmentNavigator.b((FragmentNavigator) this.target, source, event);
                return;
            }
            case 1: {
                NavController.a(((NavController) this.target), source, event);
                return;
            }
        }

        SavedStateRegistry.a(((SavedStateRegistry) this.target), source, event);
    }
}
