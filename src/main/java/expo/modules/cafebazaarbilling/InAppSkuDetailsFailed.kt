/*
 * Rejects with ERR_SKU and the throwable's message, or a default when it is null.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise

internal class InAppSkuDetailsFailed(
  private val promise: Promise,
) : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    promise.reject("ERR_SKU", t.message ?: "Get SKU failed", t)
  }
}
