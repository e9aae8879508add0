/*
 * Callback that receives a Google Play services ConnectionResult when a connection fails.
 */
package ir.tapsell.plus;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener3 {
    void onConnectionFailed(ConnectionResult connectionResult);
}
