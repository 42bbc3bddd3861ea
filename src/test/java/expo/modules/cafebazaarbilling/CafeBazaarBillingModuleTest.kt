/*
 * Drives the module through ExpoHost against StoreStandIn. setUp resets the store and
 * currentPayment because both live in the process and would carry over between tests. Each call
 * returns what its promise settled with, so listOf(null) means one resolve with null and a "CODE:
 * message" string means a rejection.
 */
package expo.modules.cafebazaarbilling

import ir.cafebazaar.poolakey.StoreStandIn
import ir.cafebazaar.poolakey.entity.PurchaseInfo
import ir.cafebazaar.poolakey.entity.SkuDetails
import ir.cafebazaar.poolakey.entity.TrialSubscriptionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class CafeBazaarBillingModuleTest {
    private lateinit var host: ExpoHost

    @Before
    fun setUp() {
        StoreStandIn.reset()
        CafeBazaarBillingModule.currentPayment = null
        // With this set, starting PurchaseActivity fails unless the manifest declares it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        host = ExpoHost()
    }

    /**
     * Asserts that connect resolved exactly once, with null, and returns the host so calls can be
     * chained.
     */
    private fun connected() = host.apply { assertEquals(listOf(null), call("connect", "key")) }

    @Test
    fun connectResolvesOnceAndKeepsThePayment() {
        connected()
        assertNotNull(host.module.paymentConnection)
        assertSame(host.module.payment, CafeBazaarBillingModule.currentPayment)
    }

    @Test
    fun connectSettlesOnlyTheFirstOutcome() {
        val promise = RecordingPromise()
        val settled = Ref.BooleanRef()
        // A success settles first and a late failure follows on the same flag, so only the null
        // resolve may remain.
        ConnectSettleOnceBlock(settled, promise)()
        ConnectFailedHandler(host.module, settled, promise)(IllegalStateException("late"))
        assertEquals(listOf(null), promise.settled)
    }

    @Test
    fun failedConnectRejectsOnceAndLeavesNoPayment() {
        StoreStandIn.reachable = false
        // With the store unreachable, the connect failure arrives at once and the exception's
        // message becomes the rejection text.
        assertEquals(listOf("ERR_CONNECT: Store is not reachable"), host.call("connect", null))
        assertNull(host.module.payment)
        assertNull(CafeBazaarBillingModule.currentPayment)
    }

    @Test
    fun callsBeforeConnectReject() {
        assertEquals(listOf("ERR_NOT_CONNECTED: Call connect first"), host.call("getPurchasedProducts"))
        // withPayment does not check purchases; the call reaches PurchaseActivity, which finds no
        // currentPayment.
        assertEquals(listOf("ERR_PURCHASE: Not connected to Bazaar"), host.call("purchaseProduct", "gem", "", ""))
    }

    @Test
    fun disconnectClearsThePayment() {
        assertEquals(listOf(null), connected().call("disconnect"))
        assertNull(host.module.paymentConnection)
        assertNull(CafeBazaarBillingModule.currentPayment)
        assertEquals(listOf("ERR_NOT_CONNECTED: Call connect first"), host.call("checkTrialSubscription"))
    }

    @Test
    fun queriesAnswerWithOwnedPurchases() {
        StoreStandIn.purchases += PurchaseInfo("gem", "t1", "p1")
        StoreStandIn.subscriptions += listOf(PurchaseInfo("gold", "t2", ""), PurchaseInfo("vip", "t3", "p3"))
        val gem = mapOf("productId" to "gem", "purchaseToken" to "t1", "payload" to "p1")
        val vip = mapOf("productId" to "vip", "purchaseToken" to "t3", "payload" to "p3")
        assertEquals(listOf(listOf(gem)), connected().call("getPurchasedProducts"))
        // Both subscriptions come back, including the one with an empty payload.
        assertEquals(2, (host.call("getSubscribedProducts").single() as List<*>).size)
        assertEquals(listOf(vip), host.call("getSubscribedProduct", "vip"))
        // gem is held as an in-app purchase, not a subscription, so looking it up resolves null.
        assertEquals(listOf(null), host.call("getSubscribedProduct", "gem"))
    }

    @Test
    fun consumeRemovesThePurchaseOnce() {
        StoreStandIn.purchases += PurchaseInfo("gem", "t1", "")
        assertEquals(listOf(null), connected().call("consumeProduct", "t1"))
        // The first consume removed the token, so the second finds nothing and rejects.
        assertEquals(listOf("ERR_CONSUME: No purchase with token t1"), host.call("consumeProduct", "t1"))
    }

    @Test
    fun skuDetailsAnswerTheAskedProductsInOrder() {
        StoreStandIn.catalogue += listOf(SkuDetails("gem", "inapp", "100", "Gem", "A gem"), SkuDetails("vip", "subs", "900", "VIP", "Monthly"))
        val vip = mapOf("sku" to "vip", "type" to "subs", "price" to "900", "title" to "VIP", "description" to "Monthly")
        // The order follows the asked ids, not the catalogue (gem, vip), and the unknown id x is
        // dropped, which gives vip then gem.
        assertEquals(listOf("vip", "gem"), (connected().call("getInAppSkuDetails", listOf("vip", "x", "gem")).single() as List<*>).map { (it as Map<*, *>)["sku"] })
        assertEquals(listOf(listOf(vip)), host.call("getSubscriptionSkuDetails", listOf("vip")))
    }

    @Test
    fun checkTrialSubscriptionAnswersTheStoreTrial() {
        StoreStandIn.trial = TrialSubscriptionInfo(true, 7)
        assertEquals(listOf(mapOf("isAvailable" to true, "trialPeriodDays" to 7)), connected().call("checkTrialSubscription"))
    }

    @Test
    fun paidPurchaseAndSubscriptionAnswerTheirPurchase() {
        StoreStandIn.paying = true
        // The purchase token is a random UUID, so it is checked against the one that StoreStandIn
        // stored.
        val purchase = connected().call("purchaseProduct", "gem", "p1", "").single() as Map<*, *>
        assertEquals(listOf("gem", "p1"), listOf(purchase["productId"], purchase["payload"]))
        assertEquals(purchase["purchaseToken"], StoreStandIn.purchases.single().purchaseToken)
        val subscription = host.call("subscribeProduct", "vip", "p2", "").single() as Map<*, *>
        assertEquals(subscription["purchaseToken"], StoreStandIn.subscriptions.single().purchaseToken)
    }

    @Test
    fun unpaidPurchaseAndSubscriptionAreCanceled() {
        // StoreStandIn starts unpaid, so both calls are canceled and reject with their own codes.
        assertEquals(listOf("ERR_PURCHASE: Canceled"), connected().call("purchaseProduct", "gem", "", ""))
        assertEquals(listOf("ERR_SUBSCRIBE: Canceled"), host.call("subscribeProduct", "vip", "", ""))
    }

    @Test
    fun malformedPurchaseJsonRejectsWithErrParse() {
        val promise = RecordingPromise()
        // Both callbacks are given malformed JSON directly and each rejects with ERR_PARSE instead
        // of throwing. They share one promise, so it records two entries.
        PurchaseResultCallback(promise).onActivityResult(BillingResult.Success("not json"))
        SubscribeResultCallback(promise).onActivityResult(BillingResult.Success("{"))
        assertEquals(listOf("ERR_PARSE: Failed to parse purchase", "ERR_PARSE: Failed to parse purchase"), promise.settled)
    }
}
