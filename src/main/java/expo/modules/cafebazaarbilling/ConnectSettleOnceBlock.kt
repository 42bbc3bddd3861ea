/*
 * Called with no arguments, passes the shared settled flag to settleConnectOnce with false, empty
 * strings and no throwable, unlike ConnectFailedHandler.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import kotlin.jvm.internal.Ref

internal class ConnectSettleOnceBlock(
  private val connectPromiseSettled: Ref.BooleanRef,
  private val promise: Promise,
) : () -> Unit {
  override fun invoke() {
    CafeBazaarBillingModule.settleConnectOnce(
      connectPromiseSettled,
      promise,
      false,
      "",
      "",
      null,
    )
  }
}
