/*
 * Passes an int and a boolean unchanged to its superclass constructor.
 */
package ir.tapsell.plus;

public final class AdRequestOptions extends io.sentry.p {
    public AdRequestOptions(int i, boolean z) {
        super(i, z);
    }
}
