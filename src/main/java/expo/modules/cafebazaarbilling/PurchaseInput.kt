package expo.modules.cafebazaarbilling

import java.io.Serializable

/**
 * What PurchaseLaunch and SubscribeLaunch hand to the purchase activity; type is "purchase" or
 * "subscribe"
 */
data class PurchaseInput(
    val productId: String,
    val type: String,
    val payload: String,
    val dynamicPriceToken: String
) : Serializable
