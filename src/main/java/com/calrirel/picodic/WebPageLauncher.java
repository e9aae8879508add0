package com.calrirel.picodic;

import android.content.Context;
import android.content.Intent;

import ir.tapsell.plus.Nq;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.oI;

public abstract class WebPageLauncher {
	
	/**
	 * Opens the usage rules in ActivityWeb, with JavaScript enabled, only when Oq.H reports
	 * connectivity; otherwise just the no-internet notice is shown.
	 */
	public static void openRules(Context context) {
		if (Oq.H(context)) {
			final Intent intent = new Intent(context, ActivityWeb.class);
			intent.putExtra("url", "http://content.example/faq/rules.html");
			intent.putExtra("title", "شرایط و قوانین استفاده از دیکشنری PICoDIC");
			intent.putExtra("js", true);
			Nq.t(context, ActivityWeb.class, intent);
		} else
			oI.b(context, R.string.no_internet);
	}

    /**
     * Same flow as openRules but for the FAQ page; nothing is launched while offline.
     */
    public static void openFaq(Context context) {
		if (Oq.H(context)){
        Intent intent = new Intent(context, ActivityWeb.class);
		intent.putExtra("url", "http://content.example/faq/");
        intent.putExtra("title", "سوالات متداول");
        intent.putExtra("js", true);
     	Nq.t(context, ActivityWeb.class, intent);
		}else oI.b(context, R.string.no_internet);
    }

}
