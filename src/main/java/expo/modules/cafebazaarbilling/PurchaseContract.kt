/*
 * Builds the Intent that starts PurchaseActivity with the input, and turns the activity's result
 * code and extras into a BillingResult for the launcher's callback.
 */
package expo.modules.cafebazaarbilling

import android.app.Activity
import android.content.Context
import android.content.Intent
import expo.modules.kotlin.activityresult.AppContextActivityResultContract

/**
 * Starts PurchaseActivity with the input and turns its answer into a BillingResult
 */
class PurchaseContract : AppContextActivityResultContract<PurchaseInput, BillingResult> {
    override fun createIntent(context: Context, input: PurchaseInput): Intent =
        Intent(context, PurchaseActivity::class.java).putExtra(PurchaseActivity.EXTRA_INPUT, input)

    override fun parseResult(input: PurchaseInput, resultCode: Int, intent: Intent?): BillingResult {
        val purchaseJson = intent?.getStringExtra(PurchaseActivity.EXTRA_PURCHASE_JSON)
        // Success needs both RESULT_OK and the JSON extra. For example, RESULT_CANCELED with error
        // "Not connected to Bazaar" gives Failure with that message, and a missing intent or
        // missing error gives "Canceled".
        return if (resultCode == Activity.RESULT_OK && purchaseJson != null) {
            BillingResult.Success(purchaseJson)
        } else {
            BillingResult.Failure(intent?.getStringExtra(PurchaseActivity.EXTRA_ERROR) ?: "Canceled")
        }
    }
}
