/*
 * Callers reach the connection only through these members, so any HTTP client that implements them
 * can sit behind the downloader; the header maps hold a list per key because one HTTP header can
 * repeat.
 */
package ir.tapsell.plus

import java.io.InputStream

/**
 * One open URL connection as the downloader sees it: request headers and method are set before
 * execute(), and the response is read after it.
 */
interface ConnectionHandler {
    fun openInputStream(): InputStream

    fun getResponseHeaders(): Map<String, List<String>>

    fun closeStream()

    val requestHeaders: Map<String, List<String>>

    fun getResponseCode2(): Int

    fun execute()

    fun addRequestHeader(key: String?, value: String?)

    fun useHeadRequest(): Boolean

    fun getHeaderField2(key: String?): String?
}
