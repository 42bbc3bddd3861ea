// Stand-in for the Poolakey billing SDK's callback builders: each keeps the handlers it is given,
// and the stand-in Payment calls one of them.
package ir.cafebazaar.poolakey.callback

import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.SkuDetails
import ir.cafebazaar.poolakey.entity.TrialSubscriptionInfo

/**
 * Keeps one success and one failure handler per callback, plus a disconnect or cancel handler for
 * connections and purchases; each setter replaces the earlier handler, and an unset one does
 * nothing.
 */
open class ResultCallback<T> {
  internal var succeed: (T) -> Unit = {}
  internal var failed: (Throwable) -> Unit = {}
}

class ConnectionCallback : ResultCallback<Unit>() {
  internal var disconnected: () -> Unit = {}

  fun connectionSucceed(block: () -> Unit) { succeed = { block() } }

  fun connectionFailed(block: (Throwable) -> Unit) { failed = block }

  fun disconnected(block: () -> Unit) { disconnected = block }
}

class ConsumeCallback : ResultCallback<Unit>() {
  fun consumeSucceed(block: () -> Unit) { succeed = { block() } }

  fun consumeFailed(block: (Throwable) -> Unit) { failed = block }
}

class PurchaseQueryCallback : ResultCallback<List<PurchaseInfo>>() {
  fun querySucceed(block: (List<PurchaseInfo>) -> Unit) { succeed = block }

  fun queryFailed(block: (Throwable) -> Unit) { failed = block }
}

class GetSkuDetailsCallback : ResultCallback<List<SkuDetails>>() {
  fun getSkuDetailsSucceed(block: (List<SkuDetails>) -> Unit) { succeed = block }

  fun getSkuDetailsFailed(block: (Throwable) -> Unit) { failed = block }
}

class CheckTrialSubscriptionCallback : ResultCallback<TrialSubscriptionInfo>() {
  fun checkTrialSubscriptionSucceed(block: (TrialSubscriptionInfo) -> Unit) { succeed = block }

  fun checkTrialSubscriptionFailed(block: (Throwable) -> Unit) { failed = block }
}

class PurchaseCallback : ResultCallback<PurchaseInfo>() {
  internal var canceled: () -> Unit = {}

  fun purchaseSucceed(block: (PurchaseInfo) -> Unit) { succeed = block }

  fun purchaseCanceled(block: () -> Unit) { canceled = block }

  fun purchaseFailed(block: (Throwable) -> Unit) { failed = block }
}
