package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.entity.PurchaseInfo

/**
 * Converts query purchased products succeed results to Expo js promise resolve
 */
class PurchasedQuerySucceedCallback(
    private val promise: Promise
) : (List<PurchaseInfo>) -> Unit {
    override fun invoke(purchaseList: List<PurchaseInfo>) {
        // Joins the raw JSON strings into one array, so two purchases give "[{…},{…}]" and an
        // empty list gives "[]".
        val combined = purchaseList.joinToString(prefix = "[", postfix = "]", separator = ",") { it.originalJson }
        promise.resolve(purchaseJsonListToMaps(combined))
    }
}
