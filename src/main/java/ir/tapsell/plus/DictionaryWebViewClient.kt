package ir.tapsell.plus

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calrirel.picodic.R
import com.calrirel.picodic.dictionary.Longman6Entry
import java.util.Locale

class DictionaryWebViewClient(@JvmField val state: DictionaryState) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        state.listener?.onReady()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        state.listener?.onClose()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Passes when request is null or targets the main frame, so a failed image or script
        // inside a page never replaces the page.
        if (view != null && request?.isForMainFrame != false) {
            val entry = state.entry
            if (entry != null && entry.dictionary != null) {
                val dictionary = state.entry?.dictionary
                if (dictionary!!.isOnline) {
                    // only online dictionaries show the offline notice
                    view.loadUrl("about:blank")
                    // After the blank load clears the failed page, the no_internet string is shown
                    // as HTML with empty base and history URLs.
                    view.loadDataWithBaseURL(
                        "",
                        state.context.getString(R.string.no_internet),
                        "text/html",
                        "UTF-8",
                        ""
                    )
                }
            }
        }
        super.onReceivedError(view, request, error)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        return if (request != null) {
            val uri = request.url
            val webResourceResponse = state.assetLoader.shouldInterceptRequest(uri)
            if (webResourceResponse != null)
                // A response with data, mimeType and encoding all null counts as no response, so
                // the WebView loads the URL itself, just as it does for a null result.
                if (webResourceResponse.data == null && webResourceResponse.mimeType == null && webResourceResponse.encoding == null) {
                    null
                } else {
                    webResourceResponse
                }
            else webResourceResponse
        } else {
            super.shouldInterceptRequest(view, request as WebResourceRequest?)
        }
    }

    /**
     * Returning true consumes the URL; null, empty or unmatched URLs go to the default handling.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        var url = url
        if (url != null && url.isNotEmpty()) {
            if (state.languageId == 128) {
                if (url.startsWith("longman://") && state.entry != null) {
                    var title = ""
                    var html = ""
                    url = url.replace("longman://", "").lowercase(Locale.ROOT)

                    // When languageId is 128 the entry must be a Longman6Entry, or this cast
                    // throws ClassCastException.
                    val entry = state.entry as Longman6Entry
                    if ( state.enableInterface ) {
                        when (url) {
                            "word origin" -> {
                                title = "word origin"
                                // The chosen section's decompress result must be non-null or the
                                // !! throws; its bytes are decoded as UTF-8.
                                html = String(decompress(entry.wordOrigin)!!, AppDbUtils.utf8Charset())
                            }
                            "verb table" -> {
                                title = "verb table"
                                html = String(decompress(entry.verbTable)!!, AppDbUtils.utf8Charset())
                            }
                            "thesaurus" -> {
                                title = "thesaurus"
                                html = String(decompress(entry.thesaurus)!!, AppDbUtils.utf8Charset())
                            }
                            "phrases" -> {
                                title = "phrases"
                                html = String(decompress(entry.phrases)!!, AppDbUtils.utf8Charset())
                            }
                            "collocations" -> {
                                title = "collocations"
                                html = String(decompress(entry.collocations)!!, AppDbUtils.utf8Charset())
                            }
                            "examples" -> {
                                title = "examples"
                                html = String(decompress(entry.examples)!!, AppDbUtils.utf8Charset())
                            }
                            "word family" -> {
                                title = "word family"
                                html = String(decompress(entry.wordFamily)!!, AppDbUtils.utf8Charset())
                            }
                            "word sets" -> {
                                title = "word sets"
                                html = String(decompress(entry.wordSets)!!, AppDbUtils.utf8Charset())
                            }
                        }
                        // An unknown section name leaves html empty, so no listener call is made,
                        // but the link is still consumed below.
                        if (html.isNotEmpty()) {
                            if (state.listener != null) {
                                if (title.isNotEmpty()) {
                                    // Only the first character is title-cased: word origin is
                                    // shown as Word origin.
                                    title = title[0].titlecase(Locale.getDefault()) + title.substring(1)
                                }
                                state.listener!!.onEntryChosen(title, html, state.entry!!)
                            }
                        }
                    }

                    return true
                } else if (url.startsWith("scrollevent://")) {
                    url = url.replace("scrollevent://", "")
                    if (state.listener != null) state.listener!!.onScrollEvent(
                        url
                    )
                    return true
                } else if (url.startsWith("sound://")) {
                    url = url.replace("sound://", "")
                    if (state.listener != null) state.listener!!.playSound(
                        url
                    )
                    return true
                }
            } else if (state.languageId == 153) {
                if (url.startsWith("sound://")) {
                    url = url.replace("sound://", "")
                    if (state.listener != null) state.listener!!.playSound(
                        url
                    )
                    return true
                } else if (url == "about:blank#blocked") {
                    return true
                } else if (url.startsWith("scrollevent://")) {
                    url = url.replace("scrollevent://", "")
                    if (state.listener != null) state.listener!!.onScrollEvent(
                        url
                    )
                    return true
                }
            }
            if (url.startsWith("bword://") || url.startsWith("entry://")) {
                url = url.replace("bword://", "")
                url = url.replace("entry://", "")
                url = url.trim()

                when (state.languageId) {
                    128 -> {
                        if (url.contains("#")) {
                            url = url.substring(0, url.indexOf("#"))
                        }
                    }
                    153 -> {
                        if (url.contains("#")) {
                            url = url.substring(0, url.indexOf("#"))
                        }
                        // For 153 a target containing topic_ is sent to showDefinition and returns
                        // before the general call below.
                        if (url.contains("topic_")) {
                            if (state.listener != null) state.listener!!.showDefinition(
                                url,
                                state.language,
                                true
                            )
                            return true
                        }
                    }

                }

                if (state.listener != null) {
                    state.listener!!.showDefinition(url, state.language, true)
                }

                return true
            } else {
                return super.shouldOverrideUrlLoading(view, url)
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
