/*
 * Removes a view from its parent once an animation ends, but only when built with kind 2; any
 * other kind makes run do nothing.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs when a view's animation ends. Kind 2: remove the view from its parent.
 */
public final class AnimationEndRunnable implements Runnable {
    public final View view;
    public final int kind;

    public AnimationEndRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The parent check skips a view that is already detached or whose parent is not a
        // ViewGroup, so a second run does nothing.
        if (kind == 2 && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
