/*
 * Handles a failed billing connection by clearing both the shared static payment and the module's
 * own payment reference. It then passes ERR_CONNECT and the error's message, or "Connection
 * failed" when there is none, to settleConnectOnce along with the shared settled flag.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import kotlin.jvm.internal.Ref

internal class ConnectFailedHandler(
  private val module: CafeBazaarBillingModule,
  private val connectPromiseSettled: Ref.BooleanRef,
  private val promise: Promise,
) : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    CafeBazaarBillingModule.currentPayment = null
    module.payment = null
    CafeBazaarBillingModule.settleConnectOnce(
      connectPromiseSettled,
      promise,
      true,
      "ERR_CONNECT",
      t.message ?: "Connection failed",
      t,
    )
  }
}
