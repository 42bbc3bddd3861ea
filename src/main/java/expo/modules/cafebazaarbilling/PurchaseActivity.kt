/*
 * Reads the PurchaseInput from the launching intent and takes the payment from
 * CafeBazaarBillingModule.currentPayment. It builds a PurchaseRequest and runs either a
 * subscription or a purchase. Every outcome ends in finishWith, whose result code and extras
 * PurchaseContract.parseResult reads.
 */
package expo.modules.cafebazaarbilling

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.request.PurchaseRequest

/**
 * Runs the purchase or the subscription on CafeBazaarBillingModule.currentPayment and returns the
 * purchase's JSON, or a message on cancel or failure
 */
class PurchaseActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val input = intent.getSerializableExtra(EXTRA_INPUT) as PurchaseInput
        // Nothing is started without a connected payment. PurchaseContract turns this message into
        // a Failure, which the tests expect as an ERR_PURCHASE or ERR_SUBSCRIBE rejection.
        val payment = CafeBazaarBillingModule.currentPayment ?: return finishWith(null, "Not connected to Bazaar")
        val request = PurchaseRequest(input.productId, input.payload, input.dynamicPriceToken)
        val callback: PurchaseCallback.() -> Unit = {
            purchaseSucceed { finishWith(it.originalJson, null) }
            purchaseCanceled { finishWith(null, "Canceled") }
            purchaseFailed { finishWith(null, it.message ?: "Failed") }
        }
        // Any type other than "subscribe" runs a purchase.
        if (input.type == "subscribe") {
            payment.subscribeProduct(activityResultRegistry, request, callback)
        } else {
            payment.purchaseProduct(activityResultRegistry, request, callback)
        }
    }

    private fun finishWith(purchaseJson: String?, error: String?) {
        val data = Intent().putExtra(EXTRA_PURCHASE_JSON, purchaseJson).putExtra(EXTRA_ERROR, error)
        // RESULT_OK goes with a non-null purchase JSON only. On success the error extra is null,
        // and a failure without a message reports "Failed".
        setResult(if (purchaseJson != null) RESULT_OK else RESULT_CANCELED, data)
        finish()
    }

    companion object {
        const val EXTRA_INPUT = "input"
        const val EXTRA_PURCHASE_JSON = "purchaseJson"
        const val EXTRA_ERROR = "error"
    }
}
