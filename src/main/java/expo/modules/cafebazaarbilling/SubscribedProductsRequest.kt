package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.Payment

/**
 * requests the subscribed products from the payment object and handles its results
 */
class SubscribedProductsRequest(
    private val promise: Promise
): (Payment) -> Unit {
    override fun invoke(p: Payment) {
        // Starts the subscription query, and SubscribedQueryResultCallback settles the promise.
        p.getSubscribedProducts(
            SubscribedQueryResultCallback(
                promise
            )
        )
    }
}
