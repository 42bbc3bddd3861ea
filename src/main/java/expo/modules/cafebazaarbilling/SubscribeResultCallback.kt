/*
 * Settles a subscribe promise from an activity result. Success resolves with the purchase JSON
 * converted to a map; a failure or a null result rejects with ERR_SUBSCRIBE.
 */
package expo.modules.cafebazaarbilling

import androidx.activity.result.ActivityResultCallback
import expo.modules.kotlin.Promise

/**
 * Handles the result of subscribing to a product
 */
class SubscribeResultCallback(
    private val promise: Promise
) : ActivityResultCallback<BillingResult?> {
    override fun onActivityResult(result: BillingResult?) {
        when (result) {
            is BillingResult.Success -> {
                // If the conversion throws, the promise is rejected with ERR_PARSE, so the
                // exception does not escape the callback.
                try {
                    promise.resolve(jsonStringToMap(result.purchaseJson))
                } catch (e: Exception) {
                    promise.reject("ERR_PARSE", "Failed to parse purchase", e)
                }
            }
            is BillingResult.Failure -> {
                promise.reject("ERR_SUBSCRIBE", result.message, null)
            }
            // A null result carries no message of its own, so a fixed message is used.
            null -> {
                promise.reject("ERR_SUBSCRIBE", "Subscribe was canceled or failed", null)
            }
        }
    }
}
