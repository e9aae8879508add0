/*
 * Connects to the Google Play services client telemetry service through the ScopedApiClient base.
 * The base uses the descriptor, start action, minimum version and required features returned here.
 * createServiceInterface wraps the bound IBinder in a TelemetryServiceProxy, reusing the local
 * interface when it is already that type. Each service request carries an empty Bundle.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class TelemetryServiceClient extends ScopedApiClient{
  public final TelemetryConfig telemetryConfig;

  public TelemetryServiceClient(Context context, Looper looper, DeviceMetadata connectionInfo, TelemetryConfig telemetryConfig, ClientRequest2 connectedListener, ClientRequest2 failedListener) {
    super(context, looper, 270, connectionInfo, connectedListener, failedListener);
    this.telemetryConfig = telemetryConfig;
  }

  @Override
  public int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public String getServiceDescriptor() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public IInterface createServiceInterface(IBinder iBinder) {
    // A null binder yields null instead of a proxy.
    if (iBinder == null) {
      return null;
    }
    IInterface b = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
    if (b instanceof TelemetryServiceProxy) {
      return (TelemetryServiceProxy) b;
    }
    return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
  }

  @Override
  public boolean usesTelemetry() {
    return true;
  }

  @Override
  public Feature[] getRequiredFeatures() {
    return DictionaryEntryLoader.features;
  }

  @Override
  public Bundle createServiceRequestArgs() {
    // getClass() only dereferences telemetryConfig, so a null config throws NullPointerException
    // here. None of the config's contents go into the bundle.
    this.telemetryConfig.getClass();
    return new Bundle();
  }
}
