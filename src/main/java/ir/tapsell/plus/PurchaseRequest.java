/*
 * Value holding a purchase type, the SKU ids and a callback; the constructor checks that all three
 * arguments are non-null before storing them.
 */
package ir.tapsell.plus;

import ir.cafebazaar.poolakey.PurchaseType;

import java.util.List;

public final class PurchaseRequest {
    public final PurchaseType purchaseType;
    public final List skuIds;
    public final Invoker callback;

    public PurchaseRequest(PurchaseType purchaseType, List skuIds, Invoker purchaseCompletionCallback) {
        Preconditions2.checkNotNullParameter(purchaseType, "purchaseType");
        Preconditions2.checkNotNullParameter(skuIds, "skuIds");
        Preconditions2.checkNotNullParameter(purchaseCompletionCallback, "callback");
        this.purchaseType = purchaseType;
        this.skuIds = skuIds;
        this.callback = purchaseCompletionCallback;
    }
}
