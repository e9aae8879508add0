/*
 * Runs one of two measurement-service actions. Type 0 reports the service component as
 * disconnected through MeasurementService.onServiceDisconnected. Any other type drops the bound
 * service reference and asks the service to reconnect.
 */
package ir.tapsell.plus;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceConnectionTask implements Runnable {
    public final int type;
    public final MeasurementServiceHolder holder;

    public ServiceConnectionTask(MeasurementServiceHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                MeasurementServiceHolder measurementServiceHolder = this.holder;
                MeasurementService measurementService = measurementServiceHolder.service;
                // The component name is built against the host's context.
                Context context = ((ControllerHost) measurementService.NO_OWNER_MARKER).context;
                ((ControllerHost) measurementServiceHolder.service.NO_OWNER_MARKER).getClass();
                MeasurementService.onServiceDisconnected(measurementService, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            default:
                MeasurementService measurementService2 = this.holder.service;
                // The reference is cleared before reconnect is called, so reconnect runs with no
                // bound service set.
                measurementService2.boundService = null;
                measurementService2.reconnect();
                return;
        }
    }
}
