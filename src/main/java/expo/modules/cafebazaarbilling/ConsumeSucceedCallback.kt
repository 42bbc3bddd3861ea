package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise

/**
 * Resolves the expo js promise when consuming a product succeeds
 */
class ConsumeSucceedCallback(
    private val promise: Promise
) : () -> Unit {
    override fun invoke() {
        // Consuming returns no payload, so the promise resolves with null.
        promise.resolve(null)
    }
}
