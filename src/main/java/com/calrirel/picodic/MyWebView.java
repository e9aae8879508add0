/*
 * WebView subclass that only exposes the two-argument constructor used for layout inflation.
 */
package com.calrirel.picodic;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
