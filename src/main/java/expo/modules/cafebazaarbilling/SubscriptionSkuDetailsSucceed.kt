/*
 * Builds one JSON array string from each subscription SKU's module-made JSON, then resolves the
 * promise with its parsed maps.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.entity.SkuDetails

internal class SubscriptionSkuDetailsSucceed(
  private val promise: Promise,
  private val module: CafeBazaarBillingModule,
) : (List<SkuDetails>) -> Unit {
  override fun invoke(list: List<SkuDetails>) {
    // Two SKUs give "[a,b]", while an empty list gives "[]".
    val json =
      list.joinToString(",", "[", "]") { SubscriptionSkuJsonTransform(module)(it) }
    promise.resolve(skuDetailsListToMaps(json))
  }
}
