/*
 * Given a Payment, requests in-app SKU details for the captured product ids and routes the results
 * to InAppSkuDetailsCallback with the promise and module.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.Payment

internal class GetInAppSkuDetailsBlock(
  private val productIds: List<String>,
  private val promise: Promise,
  private val module: CafeBazaarBillingModule,
) : (Payment) -> Unit {
  override fun invoke(p: Payment) {
    p.getInAppSkuDetails(productIds, InAppSkuDetailsCallback(promise, module))
  }
}
