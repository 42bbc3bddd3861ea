/*
 * A Runnable that starts the purchase activity flow through the given launcher and hands the
 * outcome to a PurchaseResultCallback holding the promise.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import expo.modules.kotlin.activityresult.AppContextActivityResultLauncher

/**
 * Launches the purchase flow
 */
class PurchaseLaunch(
    private val launcher: AppContextActivityResultLauncher<PurchaseInput, BillingResult>,
    private val productId: String,
    private val payload: String,
    private val dynamicPriceToken: String,
    private val promise: Promise
) : Runnable {
    override fun run() {
        // The "purchase" tag is all that separates this input from the subscribe flow's.
        launcher.launch(
            PurchaseInput(productId, "purchase", payload, dynamicPriceToken),
            PurchaseResultCallback(promise)
        )
    }
}
