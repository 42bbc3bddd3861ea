package expo.modules.cafebazaarbilling

/**
 * Called by the CafeBazaar SDK when the billing service disconnects; clears the cached payment state
 */
class DisconnectedCallback(
    private val module: CafeBazaarBillingModule
) : () -> Unit {
    override fun invoke() {
        // Clears the connection, the shared static payment and the instance payment together.
        module.paymentConnection = null
        CafeBazaarBillingModule.currentPayment = null
        module.payment = null
    }
}
