package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise

/**
 * Converts query purchased products failed results to Expo js promise reject
 */
class PurchasedQueryFailedCallback(
    private val promise: Promise
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Falls back to a fixed message when the throwable has none.
        promise.reject("ERR_QUERY", error.message ?: "Query failed", error)
    }
}
