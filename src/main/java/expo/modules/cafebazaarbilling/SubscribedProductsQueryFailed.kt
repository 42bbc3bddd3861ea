/*
 * Rejects with ERR_QUERY and the throwable's message, or "Query failed" when it is null.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise

internal class SubscribedProductsQueryFailed(
  private val promise: Promise,
) : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    promise.reject("ERR_QUERY", t.message ?: "Query failed", t)
  }
}
