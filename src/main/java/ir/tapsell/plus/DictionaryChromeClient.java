package ir.tapsell.plus;

import android.webkit.WebChromeClient;

/**
 * The chrome client of a dictionary entry's WebView (DictionaryState); the default behaviour of
 * WebChromeClient is all the entry pages need.
 */
public final class DictionaryChromeClient extends WebChromeClient {
}
