// Stand-in for Poolakey's SecurityCheck (see ../Payment.kt).
package ir.cafebazaar.poolakey.config

sealed class SecurityCheck {
    class Enable(val rsaPublicKey: String) : SecurityCheck()
    object Disable : SecurityCheck()
}
