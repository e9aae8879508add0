/*
 * A Runnable whose work is chosen by kind when it runs; only kind 1 acts, adding the view held in
 * an ActionListener's target to the ViewGroup in first.
 */
package ir.tapsell.plus;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs one deferred action picked by kind. Kind 1: add the view that an ActionListener holds to a
 * view group (the decor view), unless it is attached already.
 */
public final class DispatchRunnable2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchRunnable2(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ViewGroup group = (ViewGroup) first;
                View view = (View) ((ActionListener) second).target;
                // The parent check keeps addView from throwing IllegalStateException for a view
                // that is already attached, so running twice adds the view only once.
                if (view != null && view.getParent() == null) {
                    group.addView(view);
                }
                break;
            // Any other kind does nothing.
            default:
                break;
        }
    }
}
