/*
 * Concrete ApiClient adding nothing; all building and merging comes from the base.
 */
package ir.tapsell.plus;

public final class SimpleMessageBuilder extends ApiClient {
    public SimpleMessageBuilder(com.google.android.gms.internal.measurement.D source) {
        super(source);
    }
}
