/*
 * Given a Payment, starts a trial-subscription check whose outcome settles the held promise
 * through TrialSubscriptionCheckCallback.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.Payment

internal class CheckTrialSubscriptionBlock(
  private val promise: Promise,
) : (Payment) -> Unit {
  override fun invoke(p: Payment) {
    p.checkTrialSubscription(TrialSubscriptionCheckCallback(promise))
  }
}
