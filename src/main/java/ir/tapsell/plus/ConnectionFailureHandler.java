/*
 * Forwards connection outcomes reported through BaseConnectionHandler to the owning client's
 * connection callbacks.
 */
package ir.tapsell.plus;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailureHandler extends BaseConnectionHandler {
    public final ServiceClient owner;

    public ConnectionFailureHandler(ServiceClient owner, int i) {
        super(owner, i, null);
        this.owner = owner;
    }

    @Override
    public final void onFailure(ConnectionResult connectionResult) {
        ServiceClient client = this.owner;
        // The failure result is passed through to the client's callbacks unchanged.
        client.connectionCallbacks.onConnectionResult(connectionResult);
        System.currentTimeMillis();
    }

    @Override
    public final boolean onRetry() {
        // A retry is reported to the callbacks as a success, and the method always returns true.
        this.owner.connectionCallbacks.onConnectionResult(ConnectionResult.RESULT_SUCCESS);
        return true;
    }
}
