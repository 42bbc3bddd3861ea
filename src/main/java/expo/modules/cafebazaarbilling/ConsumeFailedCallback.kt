package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise

/**
 * Rejects the expo js promise when consuming a product fails
 */
class ConsumeFailedCallback(
    private val promise: Promise
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Falls back to a fixed message when the throwable has none.
        promise.reject("ERR_CONSUME", error.message ?: "Consume failed", error)
    }
}
