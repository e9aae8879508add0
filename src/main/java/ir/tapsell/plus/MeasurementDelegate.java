/*
 * Subclass of ApiClient that only passes its builder to the superclass constructor.
 */
package ir.tapsell.plus;

public final class MeasurementDelegate extends ApiClient {
    public MeasurementDelegate(com.google.android.gms.internal.measurement.D builder) {
        super(builder);
    }

}
