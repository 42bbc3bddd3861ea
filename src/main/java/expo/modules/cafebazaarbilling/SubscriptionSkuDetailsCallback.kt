/*
 * Registers the SKU-details failure handler, which rejects with ERR_SKU, and the success handler,
 * which turns the subscription SKUs into maps and resolves them.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback

internal class SubscriptionSkuDetailsCallback(
  private val promise: Promise,
  private val module: CafeBazaarBillingModule,
) : (GetSkuDetailsCallback) -> Unit {
  override fun invoke(cb: GetSkuDetailsCallback) {
    cb.getSkuDetailsFailed(SubscriptionSkuDetailsFailed(promise))
    cb.getSkuDetailsSucceed(SubscriptionSkuDetailsSucceed(promise, module))
  }
}
