// Stand-in for Cafe Bazaar's in-app billing library Poolakey (ir.cafebazaar.poolakey.Payment), which no registry serves: it always answers "not paid"; only a test may add purchases (testPurchases, testPurchaseResult).
package ir.cafebazaar.poolakey

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest

/**
 * config is never read, so no signature check runs here, unlike Poolakey with
 * SecurityCheck.Enable.
 */
class Payment(context: Context, private val config: PaymentConfiguration) {

    fun connect(callback: ConnectionCallback.() -> Unit = {}): Connection {
        val connection = StandInConnection()
        // Always succeeds, synchronously; connectionFailed is never called, unlike Poolakey.
        ConnectionCallback().apply(callback).connectionSucceed.invoke()
        return connection
    }

    fun purchaseProduct(
        registry: ActivityResultRegistry,
        request: PurchaseRequest,
        callback: PurchaseCallback.() -> Unit
    ) {
        // The registry is ignored and no Bazaar purchase screen opens.
        val purchaseCallback = PurchaseCallback().apply(callback)
        purchaseCallback.purchaseFlowBegan.invoke()
        val paid = testPurchaseResult
        if (paid != null && paid.productId == request.productId) {
            purchaseCallback.purchaseSucceed.invoke(paid)
        } else {
            purchaseCallback.purchaseCanceled.invoke()
        }
    }

    fun getPurchasedProducts(callback: PurchaseQueryCallback.() -> Unit) {
        PurchaseQueryCallback().apply(callback).querySucceed.invoke(ArrayList(testPurchases))
    }

    private class StandInConnection : Connection {
        private var state: ConnectionState = ConnectionState.Connected

        override fun getState(): ConnectionState = state

        override fun disconnect() {
            state = ConnectionState.Disconnected
        }
    }

    companion object {
        /** Purchases the store reports as owned; empty unless a test adds some. */
        @JvmField
        val testPurchases: MutableList<PurchaseInfo> = ArrayList()

        /** The answer of the next purchase of its product; null (the default) means not paid. */
        @JvmField
        var testPurchaseResult: PurchaseInfo? = null
    }
}
