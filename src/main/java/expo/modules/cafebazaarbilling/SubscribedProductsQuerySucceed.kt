/*
 * Resolves the promise with the first purchase whose productId matches, parsed from its original
 * JSON into a map.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.entity.PurchaseInfo

internal class SubscribedProductsQuerySucceed(
  private val promise: Promise,
  private val productId: String,
) : (List<PurchaseInfo>) -> Unit {
  override fun invoke(list: List<PurchaseInfo>) {
    // If several purchases share the id, only the first is used, and the promise resolves to null
    // when none matches.
    val found = list.firstOrNull { it.productId == productId }
    val map =
      found?.originalJson?.let { jsonStringToMap(it) }
    promise.resolve(map)
  }
}
