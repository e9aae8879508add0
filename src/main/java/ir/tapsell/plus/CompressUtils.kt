@file:JvmName("CompressUtils")

package ir.tapsell.plus

/**
 * Inflates a compressed dictionary blob (a Longman section); null when the blob is missing.
 */
fun decompress(data: ByteArray?): ByteArray? = data?.let { AppUtil.decompress(it) }
