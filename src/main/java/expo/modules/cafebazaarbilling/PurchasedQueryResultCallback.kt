package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback

/**
 * handles fail and success results from the sdk and passes them to their
 * corresponding expo js functions
 */
class PurchasedQueryResultCallback(
    private val promise: Promise
) : (PurchaseQueryCallback) -> Unit {
    override fun invoke(getPurchasedProducts: PurchaseQueryCallback) {
        // Registers both outcomes on the SDK query callback, and each one settles the same
        // promise.
        getPurchasedProducts.queryFailed(PurchasedQueryFailedCallback(promise))
        getPurchasedProducts.querySucceed(PurchasedQuerySucceedCallback(promise))
    }
}
