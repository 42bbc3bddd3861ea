package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.Payment

/**
 * Holds request data to consume a product and passes it to the payment object
 * also handles the success and failure of this request
 */
class ConsumeProductRequest(
    private val purchaseToken: String,
    private val promise: Promise
) : (Payment) -> Unit {
    override fun invoke(p: Payment) {
        // The purchase token selects which purchase is consumed, and ConsumeProductCallback
        // settles the promise.
        p.consumeProduct(
            purchaseToken,
            ConsumeProductCallback(promise)
        )
    }
}
