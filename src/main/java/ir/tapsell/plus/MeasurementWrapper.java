/*
 * ApiClient subclass that only passes its source to the superclass constructor.
 */
package ir.tapsell.plus;

public final class MeasurementWrapper extends ApiClient {
    public MeasurementWrapper(com.google.android.gms.internal.measurement.D source) {
        super(source);
    }
}
