/*
 * Registers two handlers on the library's SKU-details callback object: failure rejects the
 * promise, and success converts the list through the module and resolves it.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback

internal class InAppSkuDetailsCallback(
  private val promise: Promise,
  private val module: CafeBazaarBillingModule,
) : (GetSkuDetailsCallback) -> Unit {
  override fun invoke(cb: GetSkuDetailsCallback) {
    cb.getSkuDetailsFailed(InAppSkuDetailsFailed(promise))
    cb.getSkuDetailsSucceed(InAppSkuDetailsSucceed(promise, module))
  }
}
