/*
 * Reacts to Glide connectivity changes for one RequestManager. Only a true callback does anything:
 * each tracked request for which j() and d() both return false is cleared and then either has h()
 * called at once or, when the tracker's c flag is set, is added to its b collection.
 */
package ir.tapsell.plus;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.RequestTracker;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Util;

import java.util.Iterator;

public final class RequestTrackerConnectivityListener implements ConnectivityMonitor.ConnectivityListener {
    public final RequestManager requestManager;
    public final RequestTracker requestTracker;

    public RequestTrackerConnectivityListener(RequestManager requestManager2, RequestTracker requestTracker2) {
        this.requestManager = requestManager2;
        this.requestTracker = requestTracker2;
    }

    @Override
    public final void a(boolean z) {
        if (z) {
            // Synchronizing on the RequestManager serializes this walk with other code that locks
            // the same manager.
            synchronized (this.requestManager) {
                RequestTracker stampPointer = this.requestTracker;
                Iterator<Request> it = Util.e(stampPointer.a).iterator();
                while (it.hasNext()) {
                    Request request = it.next();
                    if (!request.j() && !request.d()) {
                        request.clear();
                        // With c set, the request is added to b and h() is not called here.
                        if (!stampPointer.c) {
                            request.h();
                        } else {
                            stampPointer.b.add(request);
                        }
                    }
                }
            }
        }
    }
}
