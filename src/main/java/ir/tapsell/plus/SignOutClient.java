/*
 * API client that signs the user out by clearing locally stored sign-in data and then, depending
 * on a cached availability check, either completing at once with a fixed status or sending a
 * sign-out call over its connection. The availability state is computed once, kept in a static
 * field shared by all instances and reused. Either way, signOut returns a task taken from a
 * completion source handed to a listener on the pending result.
 */
package ir.tapsell.plus;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.calrirel.picodic.user.ActivityUserRegister;

public final class SignOutClient extends ApiClient {
    // 1 = not resolved yet; otherwise the resolved availability state
    public static int availabilityCache = 1;

    public static final ServiceApi API;

    static {
        ClientKey clientKey = new ClientKey(2);
        ClientBuilder clientBuilder = new ClientBuilder(2);
        API = new ServiceApi("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public SignOutClient(Context context, ActivityUserRegister signInConfiguration, ServiceApi serviceApi, ApiOptions apiOptions, ApiSettings apiSettings) {
        super(context, signInConfiguration, serviceApi, apiOptions, apiSettings);
    }

    public PendingTask signOut() {
        // Only state 3 takes the local path; states 2 and 4 both send the sign-out call.
        boolean useFallback = resolveAvailability() == 3;

        SignInStore.logger.debug("Signing out", new Object[0]);
        SignInStore.clear(context);
        ApiConnection connection = this.apiConnection;
        BasePendingResult result;
        if (useFallback) {
            result = new StatusPendingResult(connection);
            result.t(Status.f);
        } else {
            SignOutCall call = new SignOutCall(connection, 0);
            result = call;
            connection.execute(call);
        }
        ClientCallback clientCallback = new ClientCallback(11);
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The returned task belongs to the completion source passed to this listener, so callers
        // get a task instead of the pending result.
        result.p(new PendingResultListener(result, taskCompletionSource, clientCallback));
        return taskCompletionSource.task;
    }

    public synchronized int resolveAvailability() {
        int state = availabilityCache;
        // Resolved once: 4 when the availability check returns 0, 2 when an error resolution
        // exists or the fallback package check returns 0, and 3 otherwise.
        if (state == 1) {
            Context context = this.context;
            AvailabilityChecker checker = ServiceAvailability.checker;
            int status = checker.isServiceAvailable(context, 12451000);
            if (status == 0) {
                state = 4;
                availabilityCache = 4;
            } else if (checker.getErrorResolution(context, status, null) != null || PackageChecker.checkPackage(context, "com.google.android.gms.auth.api.fallback") == 0) {
                state = 2;
                availabilityCache = 2;
            } else {
                state = 3;
                availabilityCache = 3;
            }
        }
        return state;
    }
}
