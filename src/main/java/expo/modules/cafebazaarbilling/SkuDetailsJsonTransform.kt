/*
 * Wraps module.skuDetailsToJson as a function value so that InAppSkuDetailsSucceed can pass it to
 * joinToString.
 */
package expo.modules.cafebazaarbilling

import ir.cafebazaar.poolakey.entity.SkuDetails

internal class SkuDetailsJsonTransform(
  private val module: CafeBazaarBillingModule,
) : (SkuDetails) -> CharSequence {
  override fun invoke(skuDetails: SkuDetails): CharSequence {
    return module.skuDetailsToJson(skuDetails)
  }
}
