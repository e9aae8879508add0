// Stand-in for Poolakey's PurchaseType (see Payment.kt).
package ir.cafebazaar.poolakey

enum class PurchaseType(val type: String) {
    IN_APP("inapp"),
    SUBSCRIPTION("subs")
}
