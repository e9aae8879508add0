// Stand-in for Poolakey's PaymentConfiguration (see ../Payment.kt).
package ir.cafebazaar.poolakey.config

class PaymentConfiguration(
    val localSecurityCheck: SecurityCheck,
    val shouldSupportSubscription: Boolean = true
)
