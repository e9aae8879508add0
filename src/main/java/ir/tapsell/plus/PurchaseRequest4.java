/*
 * Immutable holder for a purchase request's type, payload and callback. The constructor checks
 * that purchaseType and callback are not null, but the payload is stored without a check.
 */
package ir.tapsell.plus;

public final class PurchaseRequest4 {
    public final Invoker callback;
    public final Object payload;
    public final String purchaseType;

    public PurchaseRequest4(String purchaseType, ComputeFunction payload, Invoker callback) {
        Preconditions2.checkParameterNotNull(purchaseType, "purchaseType");
        Preconditions2.checkParameterNotNull(callback, "callback");
        this.purchaseType = purchaseType;
        this.payload = payload;
        this.callback = callback;
    }
}
