/*
 * Subclass of ApiClient that only passes its source through to the superclass constructor.
 */
package ir.tapsell.plus;

public final class ClientWrapper2 extends ApiClient {
    public ClientWrapper2(com.google.android.gms.internal.measurement.D source) {
        super(source);
    }
}
