/*
 * Adapts an ApiMethodCall to the ExceptionMapper callbacks, so a Status, a RuntimeException or a
 * remote execution failure ends as a failed result on that call. setResult records the call and
 * its flag in the tracker's results map. It then passes a TrackedResultListener bound to the
 * tracker to the call's p method.
 */
package ir.tapsell.plus;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class StatusCallbackWrapper extends ExceptionMapper {

    public final ApiMethodCall apiCall;

    public StatusCallbackWrapper(ApiMethodCall jp) {
        super(1);
        this.apiCall = jp;
    }

    @Override
    public final void onStatus(Status status) {
        // An IllegalStateException from setFailedResult is swallowed, so a failure the call will
        // not accept is dropped silently.
        try {
            this.apiCall.setFailedResult(status);
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        String simpleName = runtimeException.getClass().getSimpleName();
        String localizedMessage = runtimeException.getLocalizedMessage();
        // Builds "SimpleName: message". The capacity is the name length plus 2 for ": " plus the
        // message length, and a null message counts as the four characters of "null". For example,
        // IllegalStateException with message "bad" gives 21 + 2 + 3 = 26.
        int capacity = simpleName.length() + 2 + String.valueOf(localizedMessage).length();
        String string = io.sentry.d.p(new StringBuilder(capacity), simpleName, ": ", localizedMessage);
        Status status = new Status(10, string);
        try {
            this.apiCall.setFailedResult(status);
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public final void doExecute(ClientRequest2 clientRequest2) throws DeadObjectException {
        try {
            ApiMethodCall jp = this.apiCall;
            RemoteClient client = clientRequest2.client;
            jp.getClass();
            try {
                jp.execute(client);
            } catch (DeadObjectException e2) {
                // A dead remote object marks the call failed and is rethrown so the caller sees
                // the broken connection; other RemoteExceptions only mark it failed.
                jp.setFailedResult(new Status(1, 8, e2.getLocalizedMessage(), null, null));
                throw e2;
            } catch (RemoteException e6) {
                jp.setFailedResult(new Status(1, 8, e6.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e7) {
            // RuntimeExceptions from execute or from setFailedResult are turned into a failed
            // Status with code 10.
            onException(e7);
        }
    }

    @Override
    public final void setResult(ResultTracker resultTracker, boolean z4) {
        Map map = (Map) resultTracker.results;
        BasePendingResult jp = this.apiCall;
        // The entry goes into the map before the listener is attached, so the tracker already
        // knows the call when the listener is registered.
        map.put(jp, Boolean.valueOf(z4));
        jp.p(new TrackedResultListener(resultTracker, jp));
    }
}
