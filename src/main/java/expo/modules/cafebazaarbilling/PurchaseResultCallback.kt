package expo.modules.cafebazaarbilling

import androidx.activity.result.ActivityResultCallback
import expo.modules.kotlin.Promise

/**
 * Implementation of [androidx.activity.result.ActivityResultCallback]
 *  that settles the purchase promise with the billing result
 *  @param promise the promise from expo js call to handle the result
 */
class PurchaseResultCallback(
    private val promise: Promise
) : ActivityResultCallback<BillingResult?> {
    /**
     * A null result is rejected as canceled, so the promise never stays pending.
     */
    override fun onActivityResult(result: BillingResult?) {
        when (result) {
            is BillingResult.Success -> {
                try {
                    // Malformed purchase JSON rejects with ERR_PARSE instead of throwing out of
                    // the activity result callback.
                    promise.resolve(jsonStringToMap(result.purchaseJson))
                } catch (e: Exception) {
                    promise.reject("ERR_PARSE", "Failed to parse purchase", e)
                }
            }
            is BillingResult.Failure -> {
                promise.reject("ERR_PURCHASE", result.message, null)
            }
            null -> {
                promise.reject("ERR_PURCHASE", "Purchase was canceled or failed", null)
            }
        }
    }
}
