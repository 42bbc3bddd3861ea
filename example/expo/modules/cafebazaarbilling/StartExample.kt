/*
 * Calls five module functions in order through ExpoHost and prints each name with what its promise
 * settled with. connect comes first because the later calls need the payment that it sets.
 */
package expo.modules.cafebazaarbilling

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start example: the module run as the Expo host runs it, on a Robolectric activity, against the
 * billing stand-in as it starts (unpaid). Not part of the test run; the README gives its command.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun run() {
        val host = ExpoHost()
        // connect gets a null key, which selects SecurityCheck.Disable, and purchaseProduct gets
        // an empty dynamic price token.
        for ((name, args) in listOf(
            "connect" to listOf(null),
            "getInAppSkuDetails" to listOf(listOf("gem")),
            "getPurchasedProducts" to listOf(),
            "checkTrialSubscription" to listOf(),
            "purchaseProduct" to listOf("gem", "payload", ""),
        )) {
            println("$name -> ${host.call(name, *args.toTypedArray())}")
        }
    }
}
