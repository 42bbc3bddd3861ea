// Stand-in for the Poolakey billing SDK and the store app behind it. StoreStandIn holds the store:
// it starts empty and unpaid (nothing on sale, nothing owned, no trial, reachable), and only a
// test's own call changes it. Purchases and subscriptions answer canceled while it is unpaid.
package ir.cafebazaar.poolakey

import android.content.Context
import androidx.activity.result.ActivityResultRegistry
import ir.cafebazaar.poolakey.callback.CheckTrialSubscriptionCallback
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import ir.cafebazaar.poolakey.callback.ConsumeCallback
import ir.cafebazaar.poolakey.callback.GetSkuDetailsCallback
import ir.cafebazaar.poolakey.callback.PurchaseCallback
import ir.cafebazaar.poolakey.callback.PurchaseQueryCallback
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.SkuDetails
import ir.cafebazaar.poolakey.entity.TrialSubscriptionInfo
import ir.cafebazaar.poolakey.request.PurchaseRequest
import java.util.UUID

object StoreStandIn {
  val catalogue = mutableListOf<SkuDetails>()
  val purchases = mutableListOf<PurchaseInfo>()
  val subscriptions = mutableListOf<PurchaseInfo>()
  var trial = TrialSubscriptionInfo(false, 0)
  var paying = false
  var reachable = true

  fun reset() {
    catalogue.clear()
    purchases.clear()
    subscriptions.clear()
    trial = TrialSubscriptionInfo(false, 0)
    paying = false
    reachable = true
  }
}

fun interface Connection {
  fun disconnect()
}

/**
 * context and config are ignored, so no signature check is made whatever SecurityCheck is given;
 * Poolakey checks purchase signatures with the key.
 */
class Payment(context: Context, config: PaymentConfiguration) {
  fun connect(callback: ConnectionCallback.() -> Unit): Connection {
    val handlers = ConnectionCallback().apply(callback)
    // This answers synchronously, inside connect; Poolakey answers later, after binding to the
    // store app's service.
    if (StoreStandIn.reachable) handlers.succeed(Unit) else handlers.failed(IllegalStateException("Store is not reachable"))
    return Connection { handlers.disconnected() }
  }

  fun getPurchasedProducts(callback: PurchaseQueryCallback.() -> Unit) =
    PurchaseQueryCallback().apply(callback).succeed(StoreStandIn.purchases.toList())

  fun getSubscribedProducts(callback: PurchaseQueryCallback.() -> Unit) =
    PurchaseQueryCallback().apply(callback).succeed(StoreStandIn.subscriptions.toList())

  fun getInAppSkuDetails(skuIds: List<String>, callback: GetSkuDetailsCallback.() -> Unit) =
    GetSkuDetailsCallback().apply(callback).succeed(skuIds.mapNotNull { id -> StoreStandIn.catalogue.find { it.sku == id } })

  fun getSubscriptionSkuDetails(skuIds: List<String>, callback: GetSkuDetailsCallback.() -> Unit) =
    getInAppSkuDetails(skuIds, callback)

  fun checkTrialSubscription(callback: CheckTrialSubscriptionCallback.() -> Unit) =
    CheckTrialSubscriptionCallback().apply(callback).succeed(StoreStandIn.trial)

  fun consumeProduct(purchaseToken: String, callback: ConsumeCallback.() -> Unit) {
    val handlers = ConsumeCallback().apply(callback)
    if (StoreStandIn.purchases.removeIf { it.purchaseToken == purchaseToken }) {
      handlers.succeed(Unit)
    } else {
      handlers.failed(IllegalArgumentException("No purchase with token $purchaseToken"))
    }
  }

  /**
   * The registry and dynamicPriceToken are ignored and no store screen opens; Poolakey launches
   * the store's purchase flow through the registry.
   */
  fun purchaseProduct(registry: ActivityResultRegistry, request: PurchaseRequest, callback: PurchaseCallback.() -> Unit) =
    buy(request, StoreStandIn.purchases, PurchaseCallback().apply(callback))

  fun subscribeProduct(registry: ActivityResultRegistry, request: PurchaseRequest, callback: PurchaseCallback.() -> Unit) =
    buy(request, StoreStandIn.subscriptions, PurchaseCallback().apply(callback))

  private fun buy(request: PurchaseRequest, owned: MutableList<PurchaseInfo>, handlers: PurchaseCallback) {
    if (!StoreStandIn.paying) return handlers.canceled()
    val purchase = PurchaseInfo(request.productId, UUID.randomUUID().toString(), request.payload.orEmpty())
    owned += purchase
    handlers.succeed(purchase)
  }
}
