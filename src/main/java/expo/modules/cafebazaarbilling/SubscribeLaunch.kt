/*
 * A Runnable that starts the subscribe activity flow through the given launcher and hands the
 * outcome to a SubscribeResultCallback holding the promise.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import expo.modules.kotlin.activityresult.AppContextActivityResultLauncher

/**
 * Launches the subscribe flow
 */
class SubscribeLaunch(
    private val launcher: AppContextActivityResultLauncher<PurchaseInput, BillingResult>,
    private val productId: String,
    private val payload: String,
    private val dynamicPriceToken: String,
    private val promise: Promise
) : Runnable {
    override fun run() {
        // The "subscribe" tag is all that separates this input from the purchase flow's.
        launcher.launch(
            PurchaseInput(productId, "subscribe", payload, dynamicPriceToken),
            SubscribeResultCallback(promise)
        )
    }
}
