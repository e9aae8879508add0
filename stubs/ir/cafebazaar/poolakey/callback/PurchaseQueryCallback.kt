// Stand-in for Poolakey's PurchaseQueryCallback (see ../Payment.kt).
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.PurchaseInfo

class PurchaseQueryCallback {
    internal var querySucceed: (purchasedItems: List<PurchaseInfo>) -> Unit = {}
    internal var queryFailed: (throwable: Throwable) -> Unit = {}

    fun querySucceed(block: (purchasedItems: List<PurchaseInfo>) -> Unit) {
        querySucceed = block
    }

    fun queryFailed(block: (throwable: Throwable) -> Unit) {
        queryFailed = block
    }
}
