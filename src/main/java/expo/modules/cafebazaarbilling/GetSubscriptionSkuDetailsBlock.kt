/*
 * Given a Payment, requests subscription SKU details for the captured product ids, routing results
 * to SubscriptionSkuDetailsCallback with the same promise and module.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.Payment

internal class GetSubscriptionSkuDetailsBlock(
  private val productIds: List<String>,
  private val promise: Promise,
  private val module: CafeBazaarBillingModule,
) : (Payment) -> Unit {
  override fun invoke(p: Payment) {
    p.getSubscriptionSkuDetails(productIds, SubscriptionSkuDetailsCallback(promise, module))
  }
}
