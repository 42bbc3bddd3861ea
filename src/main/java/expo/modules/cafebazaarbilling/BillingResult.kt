/*
 * Carries the activity's outcome from PurchaseContract.parseResult to the result callback, either
 * as success or as failure.
 */
package expo.modules.cafebazaarbilling

/**
 * What the purchase activity answers: the purchase's JSON, or why there is none
 */
sealed class BillingResult {
    data class Success(val purchaseJson: String) : BillingResult()
    data class Failure(val message: String) : BillingResult()
}
