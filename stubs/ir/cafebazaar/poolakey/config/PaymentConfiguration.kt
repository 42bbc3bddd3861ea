// Stand-in for the Poolakey billing SDK's payment configuration.
package ir.cafebazaar.poolakey.config

class PaymentConfiguration(val localSecurityCheck: SecurityCheck)

sealed class SecurityCheck {
  class Enable(val rsaPublicKey: String) : SecurityCheck()

  object Disable : SecurityCheck()
}
