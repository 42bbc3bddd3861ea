/*
 * Binds the SDK's consume failure and success handlers to one promise, so whichever outcome the
 * SDK reports either rejects or resolves it.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.callback.ConsumeCallback

/**
 * Registers the result callbacks of consuming a product
 */
class ConsumeProductCallback(
    private val promise: Promise
) : (ConsumeCallback) -> Unit {
    override fun invoke(consume: ConsumeCallback) {
        consume.consumeFailed(ConsumeFailedCallback(promise))
        consume.consumeSucceed(ConsumeSucceedCallback(promise))
    }
}
