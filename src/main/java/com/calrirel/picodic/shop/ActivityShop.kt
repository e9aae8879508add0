/*
 * Runs in-app purchases through the Poolakey payment library and keeps the app's stored payments
 * in step with the server. initHelper opens a store connection, and on success it queries owned
 * products so handlePurchaseQueryCallback can fill the SKU list. pay builds an MD5 payload from
 * the user id and product id, and purchaseProduct checks that payload on success before posting
 * the purchase to the server and saving the payments it returns. checkPayed restores purchases: it
 * sends store-owned items to the server, then replaces local payments with the active list from
 * ParcelUtil and reports what was restored. All launch blocks run in the delegated MainScope,
 * which onDestroy cancels.
 */
package com.calrirel.picodic.shop

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import com.calrirel.picodic.PicodicApp
import com.calrirel.picodic.R
import com.calrirel.picodic.shop.billing.ActivityShopBase
import com.calrirel.picodic.user.Payment
import com.calrirel.picodic.works.SendPaymentsWorker
import ir.cafebazaar.poolakey.Connection
import ir.cafebazaar.poolakey.ConnectionState
import ir.cafebazaar.poolakey.Payment as BazaarPayment
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest
import ir.cafebazaar.poolakey.exception.BazaarNotFoundException
import ir.cafebazaar.poolakey.exception.DynamicPriceNotSupportedException
import ir.tapsell.plus.*
import java.security.MessageDigest
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityShop : ActivityShopBase(), CoroutineScope by MainScope() {
    /**
     * Security checking is enabled with the current market's public key, so the library checks
     * purchase data against that key.
     */
    private val paymentConfiguration = PaymentConfiguration(SecurityCheck.Enable(Market.getCurrentMarket().publicKey))
    /**
     * Built once, on first read, from the application instance rather than the activity; NONE mode
     * takes no lock on that first read.
     */
    val payment: BazaarPayment by lazy(LazyThreadSafetyMode.NONE) {
        BazaarPayment(PicodicApp.instance, paymentConfiguration)
    }
    /**
     * Only startPaymentConnection assigns this, and pay and destroyHelper read it, so initHelper
     * must have run before either or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentConnection: Connection

    companion object {
        private const val PURCHASE_REQUEST_CODE: Int = 555

        /** OK of the dialog that lists the restored purchases: it only closes the dialog. */
        @JvmStatic
        fun onRestoredDialogClick(dialog: DialogInterface, which: Int) {
        }
    }

    /**
     * The user id comes from ErrorLogger, the item type is always "inapp" and the market is the
     * current market id as text; the other fields are copied from the store record unchanged.
     */
    fun convert2Payment(purchaseResult: PurchaseInfo): Payment {
        val p = Payment()
        p.userId = ErrorLogger.getUserId(this)
        p.itemType = "inapp"
        p.market = Market.getCurrentMarket().marketId.toString()
        p.purchaseToken = purchaseResult.purchaseToken
        p.developerPayload = purchaseResult.payload
        p.orderId = purchaseResult.orderId
        p.productId = purchaseResult.productId
        p.purchaseTime = purchaseResult.purchaseTime
        return p
    }

    /**
     * Turns the callback query into a suspend call that resumes exactly once. Success resumes with
     * each purchase converted by convert2Payment, and failure resumes with an empty list, so a
     * caller sees a failed query the same as having no purchases.
     */
    suspend fun getPurchasedProducts(): List<Payment> {
        return suspendCoroutine { continuation ->
            payment.getPurchasedProducts {
                querySucceed { purchases ->
                    val list = purchases.map { convert2Payment(it) }
                    continuation.resume(list)
                }
                queryFailed {
                    continuation.resume(ArrayList<Payment>())
                }
            }
        }
    }

    /**
     * Returns a builder block for payment.getPurchasedProducts. Both outcomes close the wait view
     * first. Success passes a flag as the first argument of addAvailableSkus with false as the
     * second, and failure logs the error and passes false, true.
     */
    fun handlePurchaseQueryCallback(): PurchaseQueryCallback.() -> Unit = {
        querySucceed { purchasedItems ->
            closeWait()
            // For example, owned ids ["3", "6"] leave one match, the count 1 is above 0 and the
            // flag is true, so AppUtil is not consulted; with ["3"] the flag falls back to whether
            // a payment for "9" is stored.
            var use =
                purchasedItems.map { p -> p.productId }.filter { f -> f == "6" }.count() > 0
            if (!use) {
                use = AppUtil.hasPaymentFor(this@ActivityShop, "9")
            }

            addAvailableSkus(use, false)
        }

        queryFailed { it1 ->
            //can't get purchased items!
            ErrorLogger.logException("ASH-queryFailed", it1)
            closeWait()
            addAvailableSkus(false, true)
        }
    }

    fun purchaseProduct(
        productId: String,
        requestCode: Int,
        payload: String,
        dynamicPriceToken: String?
    ) {
        // The flow is launched through the activity's result registry; requestCode is not part of
        // the request.
        val pRequest = PurchaseRequest(productId, payload, dynamicPriceToken)
        payment.purchaseProduct(activityResultRegistry, pRequest) {
            purchaseFlowBegan {}
            failedToBeginFlow { throwable ->
                ErrorLogger.logException("ASH-failedToBeginFlow", throwable)
                // When the store can't take a dynamic price token, the same purchase is started
                // again with a null token; every other start error only shows a toast.
                if (throwable is DynamicPriceNotSupportedException) {
                    ToastUtil.showToast(this@ActivityShop, "Dynamic price token not supported in this bazaar version", Toast.LENGTH_LONG)
                    purchaseProduct(productId, requestCode, payload, null)
                } else {
                    ToastUtil.showToast(this@ActivityShop, "خطا در شروع فرآیند خرید", Toast.LENGTH_LONG)
                }
            }
            purchaseSucceed { pRes ->
                if (!verifyDeveloperPayload(pRes)) {
                    ToastUtil.showToast(this@ActivityShop, "خرید نامعتبر است", Toast.LENGTH_LONG)
                } else {
                    // Runs on the main scope; only the network call moves to the IO dispatcher,
                    // and the result is handled back on the main thread.
                    launch {
                        val p0 = convert2Payment(pRes)
                        val result = withContext(Dispatchers.IO) {
                            val service =
                                WebServiceUtils.buildRequest(this@ActivityShop, "purchase/savepurchaselist")
                            service.mData = listOf(p0)
                            service.adParams["checkPayed"] = "0"
                            service.showProgress = false
                            service.loadWithRetry()
                        }

                        if (result != null) {
                            val body: JSONObject? = result.body
                            if (result.isSuccess && body != null) {
                                // The purchases array is read only when the server reports a size
                                // above 0, and each entry is parsed into a Payment and saved
                                // locally.
                                if (body.getInteger("size")!! > 0) {
                                    val array = body.getJSONArray("purchases")
                                    var i = 0
                                    val size = array.size
                                    while (i < size) {
                                        val jo = array.getJSONObject(i)
                                        val p = Payment()
                                        p.read(jo)
                                        AppUtil.savePayment(this@ActivityShop, p)
                                        i++
                                    }
                                }

                                // The success dialog appears on any successful response, even one
                                // with no purchases, and its button closes the shop.
                                DialogFactory.showMessage(
                                    this@ActivityShop,
                                    getString(R.string.title_activity_shop),
                                    "خرید با موفقیت انجام شد!"
                                ) { dialog, _ ->
                                    finish()
                                }
                            } else if (result != null && result.status == 0) {
                                // Reached when the call did not succeed and the status is 0; the
                                // server's message is shown only if it is not empty, and any other
                                // failed status shows nothing.
                                val msg = result.message
                                if (!TextUtils.isEmpty(msg)) {
                                    ToastUtil.showToast(
                                        this@ActivityShop,
                                        msg,
                                        Toast.LENGTH_LONG
                                    )
                                }
                            }
                        }
                    }
                }
            }

            purchaseCanceled {
                ToastUtil.showToast(
                    this@ActivityShop,
                    "خرید لغو شد",
                    Toast.LENGTH_LONG
                )
            }

            // A failed purchase is logged as well as toasted, while a cancelled one only shows a
            // toast.
            purchaseFailed { throwable ->
                ErrorLogger.logException("ASH-purchaseFailed", throwable)
                ToastUtil.showToast(
                    this@ActivityShop,
                    "خرید با خطا مواجه شد",
                    Toast.LENGTH_LONG
                )
            }
        }
    }

    private fun startPaymentConnection() {
        // The returned Connection is kept so pay can check its state and destroyHelper can
        // disconnect it. Success queries owned products straight away.
        paymentConnection = payment.connect {
            connectionSucceed {
                payment.getPurchasedProducts(handlePurchaseQueryCallback())
            }

            connectionFailed { throwable ->
                ErrorLogger.logException("ASH-connectionFailed", throwable)
                // Both failure kinds show a toast and close the wait view, but the activity is
                // finished only when the store app is missing.
                val bzrNotFound = throwable is BazaarNotFoundException
                if (bzrNotFound) {
                    ToastUtil.showToast(
                        this@ActivityShop,
                        "کافه بازار نصب نیست!",
                        Toast.LENGTH_LONG
                    )
                } else {
                    ToastUtil.showToast(
                        this@ActivityShop,
                        "خطا در اتصال به کافه بازار",
                        Toast.LENGTH_LONG
                    )
                }
                closeWait()
                if (bzrNotFound) {
                    finish()
                }
            }
            disconnected {}
        }
    }

    fun verifyDeveloperPayload(pRes: PurchaseInfo): Boolean {
        val expected = developerPayloadFor(pRes.productId)
        // A null payload is compared as an empty string, which never equals the 32-character
        // expected value; MessageDigest.isEqual compares the full byte arrays.
        return MessageDigest.isEqual(
            expected.toByteArray(),
            (pRes.payload ?: "").toByteArray()
        )
    }

    private fun developerPayloadFor(productId: String): String {
        // Hex-encodes the MD5 of user id plus product id, two lowercase digits per byte, so a byte
        // of -1 becomes "ff" and the result is always 32 characters; pay builds its payload with
        // the same formula, which is what lets verification pass.
        return MessageDigest.getInstance("MD5").digest((ErrorLogger.getUserId(this) + productId).toByteArray()).joinToString(separator = "") { byte -> "%02x".format(byte) }
    }

    override fun initService() {

    }

    override fun releaseService() {

    }

    override fun destroyHelper() {
        // Requires startPaymentConnection to have assigned the connection.
        paymentConnection.disconnect()
    }

    override fun initHelper() {
        startPaymentConnection()
    }

    override fun checkPayed() {
        // Without a network nothing is queried: a toast is shown and the method returns.
        if (!Preconditions2.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, getString(R.string.no_internet), Toast.LENGTH_LONG)
            return
        }

        launch {
            try {
                val dialog: AlertDialog = DialogFactory.createLoadingDialog(this@ActivityShop)

                // Collects each restored product id once, for the closing report.
                var s: ArrayList<String> = ArrayList()

                //get available purchases in store
                val purchasedItems: List<Payment> = withContext(Dispatchers.Default) {
                    getPurchasedProducts()
                }
                if (purchasedItems.isNotEmpty()) {
                    // Only purchases whose product id appears among the ids in Sy.products are
                    // sent to the server.
                    val validSkus = (Sy.products as ArrayList<Product>).map {it.id}
                    val arrTmp: ArrayList<Payment> = ArrayList()

                    purchasedItems.forEach { p ->
                        if (validSkus.contains(p.productId)) {
                            arrTmp.add(p)
                            // Two purchases of the same id are both sent, but the id is listed
                            // once in the report.
                            if (!s.contains(p.productId)) {
                                s.add(p.productId)
                            }
                        }
                    }

                    if (arrTmp.size > 0) {
                        val r = withContext(Dispatchers.IO) {
                            val service = WebServiceUtils.buildRequest(applicationContext, "purchase/savepurchaselist")
                            service.mData = arrTmp
                            service.loadWithRetry()
                        }

                        // When the response has no body, sending is handed to SendPaymentsWorker
                        // to retry in the background.
                        if (r.body == null) {
                            //send payments in background
                            SendPaymentsWorker.run(this@ActivityShop)
                        }
                    }
                }

                val activePurchases = withContext(Dispatchers.IO) {
                    ParcelUtil.getActivePurchases(applicationContext)
                }
                // A non-null list wipes the local payments and rebuilds both the store and the
                // report from it, so the report shows this list rather than the store query; null
                // leaves local payments and the report untouched.
                if (activePurchases != null) {
                    AppUtil.clearPayments(applicationContext)
                    s.clear()
                    activePurchases.forEach { p1 ->
                        AppUtil.savePayment(applicationContext, p1)
                        s.add(p1.productId)
                    }
                    addAvailableSkus(false, true)
                    skuAdapterDictionary.notifyDataSetChanged()
                }

                // A failing dismiss is only printed, so the result dialog below still shows.
                try {
                    dialog.dismiss()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }

                // No restored ids gives the nothing-purchased message; otherwise each id is looked
                // up with Sy.findProductById and its title listed on its own line.
                if (s.size == 0) {
                    DialogFactory.showMessage(this@ActivityShop, getString(R.string.title_activity_shop), "شما تا به حال خرید نکرده اید!", null)
                } else {
                    var msg = ""
                    s.forEach { sku ->
                        msg += "   ✓ ${Sy.findProductById(sku).title}\n"
                    }

                    DialogFactory.showMessage(this@ActivityShop, "پیگیری خرید های قبلی", "بسته های زیر با موفقیت بازیابی شد:\n $msg", CheckPayedDialogListener())
                }
            } catch (e: Throwable) {
                // Any error in the restore flow is logged here and shows nothing to the user.
                ErrorLogger.logException("ASH-checkPayed", e)
            }
        }
    }

    override fun pay(product: Product?) {
        // Does nothing unless the store connection is live and a product is given.
        if (paymentConnection.getState() == ConnectionState.Connected && product != null) {
            val productId = product.id
            fun encMD5(s: String): String {
                return MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString(separator = "") { byte -> "%02x".format(byte) }
            }
            // An empty token, not null, is passed, so the first purchase attempt always carries a
            // token.
            val dynamicPriceToken = ""
            val developerPayload =
                encMD5(ErrorLogger.getUserId(this) + productId)
            purchaseProduct(productId, PURCHASE_REQUEST_CODE, developerPayload, dynamicPriceToken)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the main scope, so purchase saving and restore coroutines stop with the
        // activity.
        cancel()
    }
}
