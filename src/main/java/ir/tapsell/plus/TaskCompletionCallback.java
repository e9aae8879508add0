/*
 * Completes a TaskCompleter for one API call run against a ClientRequest2. doExecute drives
 * runAndComplete, which sets the result to Boolean.FALSE. Failures are routed into the completer:
 * remote failures become a Status wrapped in ApiException, and runtime ones are set directly.
 * canRun and getAvailableFeatures check the same null-key registration and throw
 * ClassCastException if one is present.
 */
package ir.tapsell.plus;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class TaskCompletionCallback extends ApiCallbackBase {

    public final TaskCompleter completer;

    public TaskCompletionCallback(TaskCompleter completer) {
        super(4);
        this.completer = completer;
    }

    @Override
    public final void notifyListener(Listener notifier, boolean success) {}

    @Override
    public final Feature[] getAvailableFeatures(ClientRequest2 client) {
        Object a = client.registrations.get(null);
        // Without a registration, no features are reported and null is returned.
        if (a != null) throw new ClassCastException();
        return null;
    }

    @Override
    public final void onStatusError(Status status) {
        // The Status is wrapped in an ApiException, so the completer receives an exception rather
        // than a result.
        ApiException ae = new ApiException(status);
        completer.setException(ae);
    }

    @Override
    public final void onRuntimeError(RuntimeException re) {
        completer.setException(re);
    }

    @Override
    public final void doExecute(ClientRequest2 client) throws DeadObjectException {
        try {
            runAndComplete(client);
        } catch (DeadObjectException e) {
            // A dead remote process fails the task, and the exception is then rethrown to the
            // caller.
            onStatusError(ExceptionMapper.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            // Other remote errors only fail the task and are not rethrown.
            onStatusError(ExceptionMapper.toStatus(e));
        } catch (RuntimeException re) {
            completer.setException(re);
        }
    }

    @Override
    public final boolean canRun(ClientRequest2 client) {
        Object a = client.registrations.get(null);
        if (a != null) throw new ClassCastException();
        else {
            // 0 < 0 is false, so canRun returns false whenever no registration is present.
            return 0 < 0;
        }
    }

    public final void runAndComplete(ClientRequest2 client) {
        // A registration stored under the null key is not expected here
        Object a = client.registrations.remove(null);
        if (a != null) throw new ClassCastException();
        // With no registration, the task completes with Boolean.FALSE as its result.
        Boolean result = Boolean.FALSE;
        completer.setResult(result);
    }
}
