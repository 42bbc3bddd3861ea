package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise

/**
 * Failure callback for querying subscription products from bazaar
 */
class SubscribedQueryFailedCallback(
    private val promise: Promise
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Uses the same ERR_QUERY code and fallback message as purchased-product queries.
        promise.reject("ERR_QUERY", error.message ?: "Query failed", error)
    }
}
