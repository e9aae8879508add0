/*
 * Displays a web page described by intent extras: "url" is loaded, "title" becomes the screen
 * title if present, and "js" can switch JavaScript on. The layout holds a WebView, so inflation is
 * guarded. If an InflateException mentions WebView, the device's WebView details are logged and a
 * dialog offers an update action through DialogClickHandler or a cancel that finishes the
 * activity. Any other failure is only logged, and in every failure case onCreate returns before
 * any view is looked up.
 */
package com.calrirel.picodic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.InflateException;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.view.AVLoadingIndicatorView;

import ir.tapsell.plus.DialogBuilder;
import ir.tapsell.plus.DialogClickHandler;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ErrorReporter;
import ir.tapsell.plus.OptionFlags;
import ir.tapsell.plus.ServiceInitializer;

public class ActivityWeb extends BaseActivity {

    /**
     * Found in the layout during onCreate; it stays null when inflation fails.
     */
    AVLoadingIndicatorView indicatorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceInitializer.setPrimaryStatusBar(this);
        preventCapture();
        try {
            setContentView(R.layout.activity_web);
        } catch (Exception e) {
            e.printStackTrace();
            // Only an InflateException whose message names WebView leads to the update prompt;
            // every other exception just goes to the error log.
            if (e instanceof InflateException) {
                if (e.getMessage() != null && e.getMessage().contains("WebView")) {
                    ErrorLogger.logError("AW-setContentView", ErrorReporter.describeWebView(this, new OptionFlags()), e);
                    String appName = getString(R.string.app_name);
                    DialogBuilder dialogBuilder = new DialogBuilder(this, appName,
                            "برنامه Android System WebView روی گوشی شما به روز نیست. دیکشنری جهت نمایش معنی به این ابزار نیاز دارد.");
                    DialogClickHandler updateClick = new DialogClickHandler(6, this);
                    dialogBuilder.positiveText = "به روز رسانی";
                    dialogBuilder.positiveListener = updateClick;
                    dialogBuilder.setNegativeButton2("انصراف", (dialog, which) -> onDialogOkClick(this, dialog, which), -1);
                    dialogBuilder.show();

                } else {
                    ErrorLogger.logException("AW-setContentView", e);
                }

            } else {
                ErrorLogger.logException("AW-setContentView", e);
            }
            // Returning here leaves only the dialog, or nothing, on screen instead of touching
            // views that were never created.
            return;
        }
        // Setup below runs only after a successful inflate, so every view lookup here relies on
        // setContentView having succeeded.
        setToolbar(R.id.toolbar);
        WebView web = findViewById(R.id.web);
        indicatorView = findViewById(R.id.indicatorView);

        String url = getIntent().getStringExtra("url");
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        // JavaScript stays off unless the "js" extra exists and is true; a missing extra and an
        // explicit false behave the same.
        boolean enableJs = false;
        if (getIntent().hasExtra("js")) {
            enableJs = getIntent().getBooleanExtra("js", false);
        }

        web.getSettings().setJavaScriptEnabled(enableJs);
        // Pages are fetched from the network rather than the HTTP cache on every load.
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebLoadingClient(this));
        web.loadUrl(url);
    }

    /**
     * Static bridge used by the dialog's cancel lambda; the dialog and button arguments are passed
     * through, but finishFromDialog ignores them and just finishes.
     */
    public static void onDialogOkClick(ActivityWeb activity, DialogInterface dialogInterface, int which) {
        activity.finishFromDialog(dialogInterface, which);
    }

    private void finishFromDialog(DialogInterface dialogInterface, int which) {
        finish();
    }
}
