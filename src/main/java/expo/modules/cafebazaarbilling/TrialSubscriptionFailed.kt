/*
 * Rejects with ERR_TRIAL and the throwable's message, or a fixed default when it is null.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise

internal class TrialSubscriptionFailed(
  private val promise: Promise,
) : (Throwable) -> Unit {
  override fun invoke(t: Throwable) {
    promise.reject("ERR_TRIAL", t.message ?: "Check trial subscription failed", t)
  }
}
