/*
 * Declares purchase operations: connect, check, consume, purchase, launch a purchase flow, and
 * query purchases. Every operation except connect takes an Invoker.
 */
package ir.tapsell.plus;

import ir.cafebazaar.poolakey.PurchaseType;

public interface PurchaseCallbacks
{
    void connect();
    
    void checkPurchase(String str, Invoker invoker);
    
    void consume(ConsumeRequest consumeRequest, Invoker invoker);
    
    void purchase(PurchaseRequest purchaseRequest, Invoker invoker);
    
    void launchPurchaseFlow(LauncherPair launcherPair, PurchaseRequest3 purchaseRequest3, PurchaseType purchaseType, Invoker invoker);

    void queryPurchases(PurchaseType purchaseType, Invoker invoker);
}
