/*
 * Prepares a WebView to show a dictionary entry and keeps the state it needs. configure enables
 * JavaScript, installs a chrome client and the shared webViewClient, optionally exposes a
 * JavaScript bridge for the entry, and builds an asset loader that serves /img/ files from the
 * dictionary's extra-files directory. The webViewClient is built with this object, so the fields
 * set by configure are what that client is given.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebViewAssetLoader;

import com.calrirel.picodic.DictionaryEntry;

import java.io.File;

public final class DictionaryState {
    public DictionaryEntry entry;
    public DictionaryCallback listener;
    public int languageId;
    public Context context;
    public String language;
    public boolean enableInterface;
    public WebViewAssetLoader assetLoader;
    public final DictionaryWebViewClient webViewClient = new DictionaryWebViewClient(this);

    public final void configure(Context context, WebView webView, DictionaryEntry dictionaryEntry, boolean z, DictionaryCallback dictionaryCallback) {
        Preconditions2.checkParameterNotNull(context, "context");
        Preconditions2.checkParameterNotNull(webView, "webView");
        this.context = context;
        this.enableInterface = z;
        this.listener = dictionaryCallback;
        this.entry = dictionaryEntry;
        // With a null entry, language and languageId keep their earlier values (null and 0 on a
        // fresh instance), and the asset loader below is built from that languageId.
        if (dictionaryEntry != null) {
            String langTo = DictionaryDao.getById(context, dictionaryEntry.dictionaryId).getLangTo();
            Preconditions2.checkNotNullOrFail(langTo, "getLangTo(...)");
            this.language = langTo;
            this.languageId = dictionaryEntry.dictionaryId;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new DictionaryChromeClient());
        webView.setWebViewClient(this.webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so content is fetched without using the
        // cache.
        settings.setCacheMode(2);
        // The bridge named JavaScriptInterface is added only when the flag is set and an entry is
        // given.
        if (z && dictionaryEntry != null) {
            webView.addJavascriptInterface(new WordTapBridge(context, this.listener, dictionaryEntry), "JavaScriptInterface");
        }
        // Requests to p.com, over http or https, whose path starts with /img/ are resolved to
        // files in the img folder under the extra-files path for languageId.
        WebViewAssetLoader webViewAssetLoader_Build = new WebViewAssetLoader.Builder().setDomain("p.com").setHttpAllowed(true).addPathHandler("/img/", new WebViewAssetLoader.InternalStoragePathHandler(context, new File(StoragePaths.getDbExtraFilesPath(this.languageId), "/img"))).build();
        Preconditions2.checkNotNullOrFail(webViewAssetLoader_Build, "build(...)");
        this.assetLoader = webViewAssetLoader_Build;
    }
}
