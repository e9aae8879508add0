/*
 * Forwards an activity result to one of two static handlers in ActivityResultCallerKt, passing
 * along the Invoker owner, with the handler chosen by the kind fixed at construction.
 */
package ir.tapsell.plus;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;

public final class ActivityResultForwarder implements ActivityResultCallback {
    public final int kind;
    public final Invoker owner;

    public ActivityResultForwarder(int kind, Invoker invoker) {
        this.kind = kind;
        this.owner = invoker;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Kind 0 goes to the first handler; every other kind, not only 1, goes to the second.
        switch (kind) {
            case 0:
                ActivityResultCallerKt.a(owner, obj);
                return;
            default:
                ActivityResultCallerKt.b(owner, obj);
                return;
        }
    }
}
