/*
 * Resolves the subscription query promise by joining every purchase's raw JSON into one array
 * string, then converting that string.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.entity.PurchaseInfo

/**
 * Success callback for querying subscription products from bazaar
 */
class SubscribedQuerySucceedCallback(
    private val promise: Promise
) : (List<PurchaseInfo>) -> Unit {
    override fun invoke(purchaseList: List<PurchaseInfo>) {
        // For example, {"a":1} and {"b":2} become [{"a":1},{"b":2}], and an empty list becomes [].
        val combined = purchaseList.joinToString(prefix = "[", postfix = "]", separator = ",") { it.originalJson }
        promise.resolve(purchaseJsonListToMaps(combined))
    }
}
