// Stand-in for Poolakey's Connection (see Payment.kt).
package ir.cafebazaar.poolakey

interface Connection {
    fun getState(): ConnectionState

    fun disconnect()
}
