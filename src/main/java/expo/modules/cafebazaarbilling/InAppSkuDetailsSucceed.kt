/*
 * Joins each SKU's JSON from the module into one array string, then resolves the promise with what
 * skuDetailsListToMaps builds from it.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.entity.SkuDetails

internal class InAppSkuDetailsSucceed(
  private val promise: Promise,
  private val module: CafeBazaarBillingModule,
) : (List<SkuDetails>) -> Unit {
  override fun invoke(list: List<SkuDetails>) {
    // An empty list yields "[]".
    val json =
      list.joinToString(",", "[", "]") { SkuDetailsJsonTransform(module)(it) }
    promise.resolve(skuDetailsListToMaps(json))
  }
}
