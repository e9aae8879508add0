/*
 * Pairs a purchase token with its callback, handing each to Preconditions2.checkNotNull under its
 * name before storing it.
 */
package ir.tapsell.plus;

public final class PurchaseRequest2 {
    public final String purchaseToken;
    public final UnmodifiableCallback callback;

    public PurchaseRequest2(String purchaseToken, UnmodifiableCallback callback) {
        Preconditions2.checkNotNull(purchaseToken, "purchaseToken");
        Preconditions2.checkNotNull(callback, "callback");
        this.purchaseToken = purchaseToken;
        this.callback = callback;
    }
}
