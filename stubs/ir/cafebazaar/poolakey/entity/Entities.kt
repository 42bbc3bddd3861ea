// Stand-in for the Poolakey billing SDK's entities, with the members that the module reads.
package ir.cafebazaar.poolakey.entity

import org.json.JSONObject

class PurchaseInfo(val productId: String, val purchaseToken: String, val payload: String) {
  /**
   * This is built from three fields; Poolakey's is the store's purchase JSON, with more fields.
   */
  val originalJson: String =
    JSONObject().put("productId", productId).put("purchaseToken", purchaseToken).put("payload", payload).toString()
}

class SkuDetails(val sku: String, val type: String, val price: String, val title: String, val description: String)

class TrialSubscriptionInfo(val isAvailable: Boolean, val trialPeriodDays: Int)
