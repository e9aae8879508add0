/*
 * Every kind reaches the default branch, so any button finishes target, which must be an Activity
 * or the cast throws ClassCastException.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button listener chosen by kind: 2 closes the activity in target (the screen can't run
 * without what the dialog asked for).
 */
public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only a default branch exists; a new kind needs its own case placed before it.
        switch (kind) {
            default:
                ((Activity) target).finish();
        }
    }
}
