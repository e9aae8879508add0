package com.calrirel.picodic;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.InflateException;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.view.AVLoadingIndicatorView;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Id;
import ir.tapsell.plus.Z;
import ir.tapsell.plus.jK;
import ir.tapsell.plus.lK;
import ir.tapsell.plus.t1;
import ir.tapsell.plus.ye;

/**
 * Screen that loads one page given by the "url" extra into a WebView; "title" and "js" extras are
 * optional, and JavaScript stays off unless "js" is true.
 */
public class ActivityWeb extends BaseActivity {

    AVLoadingIndicatorView indicatorView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ye.x(this);
        preventCapture();
        try {
            setContentView(R.layout.activity_web);
        } catch (Exception e) {
            e.printStackTrace();
            // Inflating a layout that holds a WebView fails with InflateException when the system
            // WebView is missing or outdated; only that case shows the update dialog, other
            // failures are just logged.
            if (e instanceof InflateException) {
                if (e.getMessage() != null && e.getMessage().contains("WebView")) {
                    Dc.r("AW-setContentView", lK.a(this, new jK()), e);
                    String appName = getString(R.string.app_name);
                    Id dialogBuilder = new Id(this, appName,
                            "برنامه Android System WebView روی گوشی شما به روز نیست. دیکشنری جهت نمایش معنی به این ابزار نیاز دارد.");
                    Z updateClick = new Z(6, this);
                    dialogBuilder.e = "به روز رسانی";
                    dialogBuilder.f = updateClick;
                    dialogBuilder.c("انصراف", new t1(0, this), -1);
                    dialogBuilder.d();

                } else {
                    Dc.s("AW-setContentView", e);
                }

            } else {
                Dc.s("AW-setContentView", e);
            }
        }
        // Setup below runs even after a failed inflate, so every view lookup here depends on
        // setContentView having succeeded.
        setToolbar(R.id.toolbar);
        WebView web = findViewById(R.id.web);
        indicatorView = findViewById(R.id.indicatorView);

        String url = getIntent().getStringExtra("url");
        if (getIntent().hasExtra("title")) {
            setTitle(getIntent().getStringExtra("title"));
        }

        boolean enableJs = false;
        if (getIntent().hasExtra("js")) {
            enableJs = getIntent().getBooleanExtra("js", false);
        }

        web.getSettings().setJavaScriptEnabled(enableJs);
        // Pages are fetched fresh on every load rather than served from the WebView cache.
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebViewClient(new WebLoadingClient(this));
        web.loadUrl(url);
    }

    public static void onDialogOkClick(ActivityWeb activity, DialogInterface dialogInterface, int which) {
        activity.finishFromDialog(dialogInterface, which);
    }

    /**
     * Cancel button of the update dialog closes the screen, since it cannot show content without a
     * WebView.
     */
    private void finishFromDialog(DialogInterface dialogInterface, int which) {
        finish();
    }
}
