/*
 * Registers the billing SDK's connection callbacks. The success and failure handlers get the same
 * boolean ref and promise, so each sees the other's writes to the flag. The disconnect handler
 * gets only the module.
 */
package expo.modules.cafebazaarbilling

import expo.modules.kotlin.Promise
import ir.cafebazaar.poolakey.callback.ConnectionCallback
import kotlin.jvm.internal.Ref

/**
 * Registers the connection callbacks of the billing SDK
 */
class ConnectCallbackHandler(
    private val connectPromiseSettled: Ref.BooleanRef,
    private val promise: Promise,
    private val module: CafeBazaarBillingModule
) : (ConnectionCallback) -> Unit {
    override fun invoke(connect: ConnectionCallback) {
        connect.connectionSucceed(
            ConnectSettleOnceBlock(
                connectPromiseSettled,
                promise
            )
        )
        // Unlike the success block, the failure handler also receives the module.
        connect.connectionFailed(
            ConnectFailedHandler(
                module,
                connectPromiseSettled,
                promise
            )
        )
        connect.disconnected(
            DisconnectedCallback(
                module
            )
        )
    }
}
