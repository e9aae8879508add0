/*
 * Lifecycle callback registered on a host under a fixed tag. When the host stops, it notifies the
 * weakly held stop listeners and then forgets them all.
 */
package ir.tapsell.plus;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStopCallback extends LifecycleCallback {
    /**
     * Holds WeakReferences to StopListener objects and also serves as the lock for onStop.
     */
    public final ArrayList pendingTasks = new ArrayList();

    public TaskStopCallback(LifecycleFragmentHost host) {
        super(host);
        host.addCallback("TaskOnStopCallback", this);
    }

    @Override
    public final void onStop() {
        synchronized (this.pendingTasks) {
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                StopListener listener = (StopListener) ((WeakReference) it.next()).get();
                // Listeners that were already garbage-collected are skipped.
                if (listener != null) {
                    listener.onStop();
                }
            }
            // Cleared after notifying, so each listener hears at most one stop.
            this.pendingTasks.clear();
        }
    }
}
