/*
 * Wraps an optional Listener that runs once the transition ends; callers may pass null when
 * nothing has to run afterwards.
 */
package ir.tapsell.plus;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

/**
 * Calls the given callback, if any, once the sheet's panel switch transition has ended.
 */
public final class SheetSwitchTransitionListener extends TransitionListenerAdapter {
    public final Listener callback;
    public final int kind;

    public SheetSwitchTransitionListener(Listener callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // With a null callback, the end of the transition is a no-op.
        if (callback != null) {
            callback.onDone();
        }
    }
}
