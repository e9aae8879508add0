/*
 * Receives the Play services ConnectionResult when a connection attempt fails.
 */
package ir.tapsell.plus;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
