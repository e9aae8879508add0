/*
 * Contract for a client of a remote sign-in service: connecting and disconnecting, checking
 * availability and sign-in state, exposing scopes, features and the endpoint package, and
 * supplying callbacks for the remote service.
 */
package ir.tapsell.plus;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface SignInClient {
    Feature[] getAvailableFeatures();

    void getRemoteService(TaggedHolder2 callbacks);

    Set getScopes();

    boolean isSignedIn();

    void setAccountName(String accountName);

    String getEndpointPackageName();

    boolean requiresSignIn();

    void checkAvailability();

    void connect(ConnectionFailedListener2 connectionFailedListener);

    void disconnect();

    int getMinApkVersion();

    void getServiceCallbacks(AccountAccessor callbacks, Set scopes);

    boolean isConnected();
}
