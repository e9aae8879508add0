/*
 * Ties the web screen's loading indicator to page loads: it is shown when a page starts and hidden
 * when the page finishes.
 */
package com.calrirel.picodic;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebLoadingClient extends WebViewClient {

    public final ActivityWeb activity;

    public WebLoadingClient(ActivityWeb activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // GONE also frees the indicator's layout space, and any exception while finishing is
            // only printed.
            activity.indicatorView.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.indicatorView.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
}
