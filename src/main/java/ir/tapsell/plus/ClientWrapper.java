/*
 * Subclass that only passes its single argument up to ApiClient.
 */
package ir.tapsell.plus;

public final class ClientWrapper extends ApiClient {
    public ClientWrapper(com.google.android.gms.internal.measurement.D d) {
        super(d);
    }
}
