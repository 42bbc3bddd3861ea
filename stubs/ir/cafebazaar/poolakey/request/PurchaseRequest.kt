// Stand-in for the Poolakey billing SDK's purchase request.
package ir.cafebazaar.poolakey.request

class PurchaseRequest(val productId: String, val payload: String?, val dynamicPriceToken: String?)
