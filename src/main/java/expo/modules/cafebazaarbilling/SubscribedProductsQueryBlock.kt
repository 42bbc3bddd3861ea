/*
 * Registers the purchase query's handlers: failure rejects with ERR_QUERY, and success resolves
 * with the purchase that matches the captured productId.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback

internal class SubscribedProductsQueryBlock(
  private val promise: Promise,
  private val productId: String,
) : (PurchaseQueryCallback) -> Unit {
  override fun invoke(cb: PurchaseQueryCallback) {
    cb.queryFailed(SubscribedProductsQueryFailed(promise))
    cb.querySucceed(SubscribedProductsQuerySucceed(promise, productId))
  }
}
