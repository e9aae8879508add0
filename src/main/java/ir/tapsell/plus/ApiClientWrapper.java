/*
 * Final subclass of ApiClient that hands its constructor argument to the superclass unchanged.
 */
package ir.tapsell.plus;

public final class ApiClientWrapper extends ApiClient {

    public ApiClientWrapper(com.google.android.gms.internal.measurement.D apiClient) {
        super(apiClient);
    }
}
