/*
 * Turns the outcome of one Google Play services API call into a MethodInvocation record and posts
 * it to the ConnectionManager's handler. The constructor captures the manager, a method key, the
 * client key and start times in wall-clock and elapsed-realtime milliseconds. onResult returns
 * early unless the manager is ready, the root configuration is absent or its b flag is set, and
 * the client for apiKey is a GmsClient. Sampling values come from the root configuration or from
 * defaults. For clients that have telemetry info and do not use legacy telemetry,
 * getTelemetryConfiguration narrows these values further.
 */
package ir.tapsell.plus;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzk;

public final class TelemetryReporter implements ResultListener {
    public final ConnectionManager telemetryClient;
    public final int methodKey;
    public final ClientKey apiKey;
    public final long startTime;
    public final long startRealtime;

    public TelemetryReporter(ConnectionManager connectionManager, int i, ClientKey clientKey, long j, long j2) {
        this.telemetryClient = connectionManager;
        this.methodKey = i;
        this.apiKey = clientKey;
        this.startTime = j;
        this.startRealtime = j2;
    }

    public static ConnectionTelemetryConfiguration getTelemetryConfiguration(ClientRequest2 clientRequest2, GmsClient gmsClient, int i) {
        zzk telemetryInfo = gmsClient.telemetryInfo;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = telemetryInfo == null ? null : telemetryInfo.d;
        // Returns null when the client has no telemetry info, no connection configuration, or a
        // configuration whose b flag is false.
        if (connectionTelemetryConfiguration == null || !connectionTelemetryConfiguration.b) {
            return null;
        }
        int[] iArr = connectionTelemetryConfiguration.d;
        int i2 = 0;
        // A non-null d acts as an allow list, so with d = {1, 2} method key 3 gets null. Otherwise
        // f, if present, acts as a deny list.
        if (iArr != null) {
            for (int i3 : iArr) {
                if (i3 == i) {
                    i2 = 1;
                    break;
                }
            }
            if (i2 == 0) {
                return null;
            }
        } else {
            int[] iArr2 = connectionTelemetryConfiguration.f;
            if (iArr2 != null) {
                for (int i4 : iArr2) {
                    if (i4 == i) {
                        return null;
                    }
                }
            }
        }
        // The configuration applies only while requestCount is below e: with e = 5, a count of 4
        // returns it and a count of 5 returns null.
        if (clientRequest2.requestCount < connectionTelemetryConfiguration.e) {
            return connectionTelemetryConfiguration;
        }
        return null;
    }

    @Override
    public final void onResult(ErrorRequest errorRequest) {
        long startTime;
        long currentTimeMillis;
        int elapsedMillis;
        ConnectionManager connectionManager = this.telemetryClient;
        if (!connectionManager.isReady()) {
            return;
        }
        RootTelemetryConfiguration rootTelemetryConfiguration = (RootTelemetryConfiguration) ContextProvider.getHolder().payload;
        if (rootTelemetryConfiguration == null || rootTelemetryConfiguration.b) {
            ClientRequest2 clientRequest2 = (ClientRequest2) connectionManager.clientMap.get(this.apiKey);
            if (clientRequest2 != null) {
                SignInClient signInClient = clientRequest2.client;
                if (signInClient instanceof GmsClient) {
                    GmsClient gmsClient = (GmsClient) signInClient;
                    long j = this.startTime;
                    // Timing is recorded only when startTime is positive. The root configuration
                    // ANDs in its c flag, and a connection configuration replaces that with its
                    // own c and the same startTime test.
                    boolean z = j > 0;
                    int i = gmsClient.sessionId;
                    int i2 = 0;
                    int i3 = 100;
                    // These defaults, and 0 for i2, are kept only when there is no root
                    // configuration. All three are passed to TelemetryPayload.
                    int i4 = 5000;
                    if (rootTelemetryConfiguration != null) {
                        z = rootTelemetryConfiguration.c & z;
                        i4 = rootTelemetryConfiguration.d;
                        i3 = rootTelemetryConfiguration.e;
                        i2 = rootTelemetryConfiguration.a;
                        if (gmsClient.telemetryInfo != null && !gmsClient.usesLegacyTelemetry()) {
                            ConnectionTelemetryConfiguration telemetryConfiguration = getTelemetryConfiguration(clientRequest2, gmsClient, this.methodKey);
                            // A null here drops the report entirely rather than falling back to
                            // the root settings.
                            if (telemetryConfiguration == null) {
                                return;
                            }
                            z = telemetryConfiguration.c && this.startTime > 0;
                            i3 = telemetryConfiguration.e;
                        }
                    }
                    int statusCode = 0;
                    int connectionResultCode;
                    // Success gives codes 0 and 0, and cancellation gives 100 and -1. An
                    // ApiException gives its status code and its connection result code, or -1 if
                    // it has none. Any other failure gives 101 and -1. The cancelled check casts
                    // to PendingTask, so an unsuccessful result of another type throws
                    // ClassCastException.
                    if (errorRequest.isSuccessful()) {
                        connectionResultCode = 0;
                    } else if (((PendingTask) errorRequest).cancelled) {
                        statusCode = 100;
                        connectionResultCode = -1;
                    } else {
                        Exception exception = errorRequest.getException();
                        if (exception instanceof ApiException) {
                            Status status = ((ApiException) exception).getStatus();
                            statusCode = status.b;
                            ConnectionResult connectionResult = status.e;
                            connectionResultCode = connectionResult == null ? -1 : connectionResult.b;
                        } else {
                            statusCode = 101;
                            connectionResultCode = -1;
                        }
                    }
                    // With timing off, start and end are 0 and elapsed is -1. Otherwise elapsed is
                    // the current realtime minus startRealtime, so a start at 10000 with now at
                    // 10250 gives 250.
                    if (z) {
                        startTime = this.startTime;
                        currentTimeMillis = System.currentTimeMillis();
                        elapsedMillis = (int) (SystemClock.elapsedRealtime() - this.startRealtime);
                    } else {
                        startTime = 0;
                        currentTimeMillis = 0;
                        elapsedMillis = -1;
                    }
                    MethodInvocation methodInvocation = new MethodInvocation(this.methodKey, statusCode, connectionResultCode, startTime, currentTimeMillis, null, null, i, elapsedMillis);
                    Handler handler = connectionManager.handler;
                    // Sending through the handler delivers the payload on the handler's thread
                    // instead of the caller's.
                    handler.sendMessage(handler.obtainMessage(18, new TelemetryPayload(methodInvocation, i2, i4, i3)));
                }
            }
        }
    }
}
