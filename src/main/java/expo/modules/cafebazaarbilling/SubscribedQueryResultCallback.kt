/*
 * Registers the failure and success handlers for a subscription query on the SDK callback, both
 * bound to one promise that rejects or resolves with the query's outcome.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback

/**
 * Handles the result callbacks of sdk's query subscription functions
 */
class SubscribedQueryResultCallback(
    private val promise: Promise
) : (PurchaseQueryCallback) -> Unit {
    override fun invoke(getSubscribedProducts: PurchaseQueryCallback) {
        getSubscribedProducts.queryFailed(SubscribedQueryFailedCallback(promise))
        getSubscribedProducts.querySucceed(SubscribedQuerySucceedCallback(promise))
    }
}
