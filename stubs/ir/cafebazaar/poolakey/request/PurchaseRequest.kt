// Stand-in for Poolakey's PurchaseRequest (see ../Payment.kt).
package ir.cafebazaar.poolakey.request

class PurchaseRequest(
    val productId: String,
    val payload: String? = null,
    val dynamicPriceToken: String? = null
)
