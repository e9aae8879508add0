/*
 * Immutable pair that ties an AppMeasurementDynamiteService to an AdRemoteInterface callback; both
 * are fixed at construction.
 */
package ir.tapsell.plus;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementServiceHolder {
    public final AppMeasurementDynamiteService service;
    public final AdRemoteInterface callback;

    public AppMeasurementServiceHolder(AppMeasurementDynamiteService service, AdRemoteInterface callback) {
        this.service = service;
        this.callback = callback;
    }
}
