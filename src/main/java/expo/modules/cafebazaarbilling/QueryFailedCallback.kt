package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise

/**
 * Handles a failed result from querying products
 */
class QueryFailedCallback(
    private val promise: Promise,
): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Falls back to a fixed message when the throwable has none.
        promise.reject("ERR_QUERY", error.message ?: "Query failed", error)
    }
}
