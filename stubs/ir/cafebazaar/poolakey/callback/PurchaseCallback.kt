// Stand-in for Poolakey's PurchaseCallback (see ../Payment.kt).
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.PurchaseInfo

class PurchaseCallback {
    internal var purchaseFlowBegan: () -> Unit = {}
    /**
     * failedToBeginFlow and purchaseFailed are never invoked by this stub's Payment.
     */
    internal var failedToBeginFlow: (throwable: Throwable) -> Unit = {}
    internal var purchaseSucceed: (purchaseEntity: PurchaseInfo) -> Unit = {}
    internal var purchaseCanceled: () -> Unit = {}
    internal var purchaseFailed: (throwable: Throwable) -> Unit = {}

    fun purchaseFlowBegan(block: () -> Unit) {
        purchaseFlowBegan = block
    }

    fun failedToBeginFlow(block: (throwable: Throwable) -> Unit) {
        failedToBeginFlow = block
    }

    fun purchaseSucceed(block: (purchaseEntity: PurchaseInfo) -> Unit) {
        purchaseSucceed = block
    }

    fun purchaseCanceled(block: () -> Unit) {
        purchaseCanceled = block
    }

    fun purchaseFailed(block: (throwable: Throwable) -> Unit) {
        purchaseFailed = block
    }
}
