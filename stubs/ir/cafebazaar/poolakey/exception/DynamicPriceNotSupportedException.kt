// Stand-in for Poolakey's DynamicPriceNotSupportedException (see ../Payment.kt).
package ir.cafebazaar.poolakey.exception

class DynamicPriceNotSupportedException : IllegalStateException("Dynamic price is not supported by this Bazaar version")
