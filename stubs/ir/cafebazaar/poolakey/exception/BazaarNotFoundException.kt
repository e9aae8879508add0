// Stand-in for Poolakey's BazaarNotFoundException (see ../Payment.kt).
package ir.cafebazaar.poolakey.exception

class BazaarNotFoundException : IllegalStateException("Bazaar is not installed")
