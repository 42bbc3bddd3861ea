/*
 * Registers the trial-check handlers on the library's callback object: failure rejects with
 * ERR_TRIAL, and success resolves with the trial's availability and period.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.callback.CheckTrialSubscriptionCallback

internal class TrialSubscriptionCheckCallback(
  private val promise: Promise,
) : (CheckTrialSubscriptionCallback) -> Unit {
  override fun invoke(cb: CheckTrialSubscriptionCallback) {
    cb.checkTrialSubscriptionFailed(TrialSubscriptionFailed(promise))
    cb.checkTrialSubscriptionSucceed(TrialSubscriptionSucceed(promise))
  }
}
