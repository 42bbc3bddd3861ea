package expo.modules.cafebazaarbilling

import ir.cafebazaar.poolakey.entity.SkuDetails

/**
 * Same serialization as SkuDetailsJsonTransform, used for subscription SKU lists.
 */
internal class SubscriptionSkuJsonTransform(
  private val module: CafeBazaarBillingModule,
) : (SkuDetails) -> CharSequence {
  override fun invoke(it: SkuDetails): CharSequence {
    return module.skuDetailsToJson(it)
  }
}
