/*
 * Holds one final AppMeasurementReceiver reference, so it can be passed around as a single
 * immutable value.
 */
package ir.tapsell.plus;

import com.google.android.gms.measurement.AppMeasurementReceiver;

public final class ReceiverHolder {
    public final AppMeasurementReceiver receiver;

    public ReceiverHolder(AppMeasurementReceiver receiver) {
        this.receiver = receiver;
    }
}
