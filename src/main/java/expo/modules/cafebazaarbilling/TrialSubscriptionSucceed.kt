/*
 * Resolves the promise with a two-entry map, isAvailable and trialPeriodDays, copied straight from
 * the library's trial info.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.entity.TrialSubscriptionInfo

internal class TrialSubscriptionSucceed(
  private val promise: Promise,
) : (TrialSubscriptionInfo) -> Unit {
  override fun invoke(info: TrialSubscriptionInfo) {
    promise.resolve(
      mapOf(
        "isAvailable" to info.isAvailable,
        "trialPeriodDays" to info.trialPeriodDays,
      ),
    )
  }
}
