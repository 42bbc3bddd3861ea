package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.Payment

/**
 * holds a request to purchased products, passes it to the payment object
 * and handles its results
 */
class PurchasedProductsRequest(
    private val promise: Promise
) : (Payment) -> Unit {
    override fun invoke(p: Payment) {
        // Only starts the query, and the registered callbacks settle the promise later.
        p.getPurchasedProducts(
            PurchasedQueryResultCallback(promise)
        )
    }
}
