/*
 * Wraps module.skuDetailsToJson as a function value that SubscriptionSkuDetailsSucceed passes to
 * joinToString.
 */
package expo.modules.cafebazaarbilling

import ir.cafebazaar.poolakey.entity.SkuDetails

internal class SubscriptionSkuJsonTransform(
  private val module: CafeBazaarBillingModule,
) : (SkuDetails) -> CharSequence {
  override fun invoke(skuDetails: SkuDetails): CharSequence {
    return module.skuDetailsToJson(skuDetails)
  }
}
