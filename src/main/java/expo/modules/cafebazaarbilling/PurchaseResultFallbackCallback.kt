package expo.modules.cafebazaarbilling

import expo.modules.kotlin.activityresult.AppContextActivityResultFallbackCallback

/**
 * Fallback callback for the purchase activity result; the result is ignored here.
 */
object PurchaseResultFallbackCallback :
    AppContextActivityResultFallbackCallback<PurchaseInput, BillingResult> {
  /**
   * Left empty, so a result that reaches this fallback is dropped and no promise is settled.
   */
  override fun onActivityResult(input: PurchaseInput, result: BillingResult) {
    // no-op
  }
}
