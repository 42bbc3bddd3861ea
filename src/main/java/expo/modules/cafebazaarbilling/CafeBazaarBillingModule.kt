/*
 * Exposes the billing SDK to JavaScript as an Expo module. connect builds the Payment that later
 * calls need. The query and consume functions reach it through withPayment, and purchases and
 * subscriptions go through one activity launcher to PurchaseActivity. connect keeps the payment
 * both in the payment field, for withPayment, and in the companion's currentPayment, which
 * PurchaseActivity reads. The host must run the registered activity contracts before any purchase
 * call, and connect must come before the other calls or they reject.
 */
package expo.modules.cafebazaarbilling

import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.Promise
import expo.modules.kotlin.activityresult.AppContextActivityResultLauncher
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import ir.cafebazaar.poolakey.Connection
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.cafebazaar.poolakey.entity.SkuDetails
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * The Expo module CafeBazaarBilling: hands each JavaScript call on to the CafeBazaar billing SDK
 */
class CafeBazaarBillingModule : Module() {
    /**
     * connect sets this before the connection outcome is known; withPayment checks only this field
     * for null, not whether connecting succeeded.
     */
    var payment: Payment? = null
    var paymentConnection: Connection? = null
    /**
     * This is assigned only when the host runs the registered activity contracts. A purchase or
     * subscribe call made before then reads it uninitialized and throws.
     */
    private lateinit var purchaseLauncher: AppContextActivityResultLauncher<PurchaseInput, BillingResult>

    override fun definition() = ModuleDefinition {
        Name("CafeBazaarBilling")

        RegisterActivityContracts {
            // purchaseProduct and subscribeProduct both launch through this one launcher.
            purchaseLauncher = registerForActivityResult(PurchaseContract(), PurchaseResultFallbackCallback)
        }

        // A non-null key turns on SecurityCheck.Enable with that key, and null selects Disable.
        // reactContext!! throws when the host has no context.
        AsyncFunction("connect") { rsaPublicKey: String?, promise: Promise ->
            val securityCheck = if (rsaPublicKey != null) SecurityCheck.Enable(rsaPublicKey) else SecurityCheck.Disable
            val newPayment = Payment(appContext.reactContext!!, PaymentConfiguration(securityCheck))
            payment = newPayment
            // A second connect replaces both references, so PurchaseActivity always runs on the
            // payment from the latest connect.
            currentPayment = newPayment
            // Each connect gets a fresh flag, so settleConnectOnce lets only the first of that
            // call's outcomes settle this promise.
            paymentConnection = newPayment.connect(ConnectCallbackHandler(Ref.BooleanRef(), promise, this@CafeBazaarBillingModule))
        }

        // This resolves null even without an earlier connect, because a null paymentConnection is
        // skipped.
        AsyncFunction("disconnect") { promise: Promise ->
            paymentConnection?.disconnect()
            DisconnectedCallback(this@CafeBazaarBillingModule)()
            promise.resolve(null)
        }

        AsyncFunction("getPurchasedProducts") { promise: Promise ->
            withPayment(promise, PurchasedProductsRequest(promise))
        }

        AsyncFunction("getSubscribedProducts") { promise: Promise ->
            withPayment(promise, SubscribedProductsRequest(promise))
        }

        AsyncFunction("getSubscribedProduct") { productId: String, promise: Promise ->
            withPayment(promise, GetSubscribedProductsBlock(promise, productId))
        }

        AsyncFunction("consumeProduct") { purchaseToken: String, promise: Promise ->
            withPayment(promise, ConsumeProductRequest(purchaseToken, promise))
        }

        AsyncFunction("getInAppSkuDetails") { productIds: List<String>, promise: Promise ->
            withPayment(promise, GetInAppSkuDetailsBlock(productIds, promise, this@CafeBazaarBillingModule))
        }

        AsyncFunction("getSubscriptionSkuDetails") { productIds: List<String>, promise: Promise ->
            withPayment(promise, GetSubscriptionSkuDetailsBlock(productIds, promise, this@CafeBazaarBillingModule))
        }

        AsyncFunction("checkTrialSubscription") { promise: Promise ->
            withPayment(promise, CheckTrialSubscriptionBlock(promise))
        }

        // The launch is posted to run later on the main thread, so the promise is still unsettled
        // when this block returns.
        AsyncFunction("purchaseProduct") { productId: String, payload: String, dynamicPriceToken: String, promise: Promise ->
            Handler(Looper.getMainLooper()).post(PurchaseLaunch(purchaseLauncher, productId, payload, dynamicPriceToken, promise))
        }

        AsyncFunction("subscribeProduct") { productId: String, payload: String, dynamicPriceToken: String, promise: Promise ->
            Handler(Looper.getMainLooper()).post(SubscribeLaunch(purchaseLauncher, productId, payload, dynamicPriceToken, promise))
        }
    }

    /**
     * Hands the payment to the request, or rejects when connect has not succeeded
     */
    private fun withPayment(promise: Promise, request: (Payment) -> Unit) {
        // reject returns Unit, so the Elvis branch both rejects and leaves the method. The request
        // runs only with a non-null payment.
        val connected = payment ?: return promise.reject("ERR_NOT_CONNECTED", "Call connect first", null)
        request(connected)
    }

    fun skuDetailsToJson(details: SkuDetails): String =
        JSONObject()
            .put("sku", details.sku)
            .put("type", details.type)
            .put("price", details.price)
            .put("title", details.title)
            .put("description", details.description)
            .toString()

    companion object {
        /** The payment that PurchaseActivity runs purchases on */
        var currentPayment: Payment? = null

        /** Settles the connect promise only the first time, as success and failure share the flag */
        fun settleConnectOnce(
            flag: Ref.BooleanRef,
            promise: Promise,
            isError: Boolean,
            code: String,
            message: String,
            cause: Throwable?
        ) {
            // For example, a success sets the flag and resolves null. A later failure then finds
            // the flag true and returns, so only the resolve stays.
            if (flag.element) return
            flag.element = true
            if (isError) promise.reject(code, message, cause) else promise.resolve(null)
        }
    }
}
