/*
 * Given a Payment, queries subscribed products, and SubscribedProductsQueryBlock settles the
 * promise using the captured productId.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.Payment

internal class GetSubscribedProductsBlock(
  private val promise: Promise,
  private val productId: String,
) : (Payment) -> Unit {
  override fun invoke(p: Payment) {
    p.getSubscribedProducts(SubscribedProductsQueryBlock(promise, productId))
  }
}
