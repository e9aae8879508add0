/*
 * Static helpers that open pages in ActivityWeb with a url, a title and JavaScript turned on. Each
 * page opens only when the network check passes; otherwise a long no-internet toast is shown. The
 * class is abstract and holds only static methods.
 */
package com.calrirel.picodic;

import android.content.Context;
import android.content.Intent;

import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ToastUtil;

public abstract class WebPageLauncher {
	
	/**
	 * Opens the usage rules in ActivityWeb, with JavaScript enabled, only when Preconditions2.isNetworkAvailable reports
	 * connectivity; otherwise just the no-internet notice is shown.
	 */
	public static void openRules(Context context) {
		if (Preconditions2.isNetworkAvailable(context)) {
			final Intent intent = new Intent(context, ActivityWeb.class);
			intent.putExtra("url", "http://content.example/faq/rules.html");
			intent.putExtra("title", "شرایط و قوانین استفاده از دیکشنری PICoDIC");
			intent.putExtra("js", true);
			AppUtils.startActivitySafely(context, ActivityWeb.class, intent);
		} else
			ToastUtil.showLongToast(context, R.string.no_internet);
	}

    /**
     * Works like openRules with the FAQ address and title; the connectivity check happens before
     * any intent is built.
     */
    public static void openFaq(Context context) {
		if (Preconditions2.isNetworkAvailable(context)){
        Intent intent = new Intent(context, ActivityWeb.class);
		intent.putExtra("url", "http://content.example/faq/");
        intent.putExtra("title", "سوالات متداول");
        intent.putExtra("js", true);
     	AppUtils.startActivitySafely(context, ActivityWeb.class, intent);
		}else ToastUtil.showLongToast(context, R.string.no_internet);
    }

}
