/*
 * Static market registry: a table of known markets with ids 100 to 102, a selector for the current
 * one based on currentMarketName, and helpers that build view intents, open store pages and run
 * the rating dialog. The rating dialog and the page openers all go through getCurrentMarket, so
 * changing currentMarketName redirects every link.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

/**
 * The markets the app knows, by id, and the one this build is published in (currentMarketName).
 */
public abstract class Market {
    /** Name of the market of this build: "bazar", "myket" or "direct". */
    public static String currentMarketName = "bazar";

    /**
     * Filled once by the static block; ids 100, 101 and 102 are the only keys getCurrentMarket
     * reads.
     */
    public static final HashMap<Integer, AppInfo> marketsById = new HashMap<>();

    static {
        // No billing key is kept in this tree; the billing stand-in needs none.
        marketsById.put(100, new AppInfo(100, "کافه بازار", "com.farsitel.bazaar", "bazaar://myapps", ""));
        marketsById.put(101, new AppInfo(101, "مایکت", "ir.mservices.market", "myket://myapps", ""));
        marketsById.put(102, new AppInfo(102, "سایت پیکودیک", "", "", ""));
    }

    public static AppInfo getCurrentMarket() {
        // Names are compared ignoring case, and any name other than the two checked, including a
        // misspelling, selects market 100.
        if (currentMarketName.equalsIgnoreCase("myket")) {
            return marketsById.get(101);
        }
        if (currentMarketName.equalsIgnoreCase("direct")) {
            return marketsById.get(102);
        }
        return marketsById.get(100);
    }

    /**
     * A view intent for the url, opened in the market's app when a market with a package is given.
     */
    public static Intent buildMarketIntent(String url, AppInfo market) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With a null market or an empty package name no package is set, so any app that handles
        // the url may open it.
        if (market != null && market.packageName.length() > 0) {
            intent.setPackage(market.packageName);
        }
        return intent;
    }

    /**
     * Asks the user to rate the app in the current market. Rating or "never" turns the question
     * off (pref "SRU"); "later" stores the time (pref "ldr"), so ActivityHub asks again a week
     * later. Unless opened from a menu (fromMenu), the activity is closed after any answer except
     * rating.
     */
    public static void showRateDialog(final Activity activity, final boolean fromMenu) {
        final AppInfo market = getCurrentMarket();
        DialogFactory.createBuilder(activity)
                .setTitle("امتیاز به پیکودیک")
                .setMessage("اگر از پیکودیک راضی هستید، لطفا در " + market.name + " به آن امتیاز دهید")
                .setPositiveButton("امتیاز می‌دهم", (dialog, which) -> {
                    // The flag is written before the link opens, so the question stays off even if
                    // opening fails.
                    AppDbUtils.putPrefBoolean(activity, "SRU", false);
                    // Market 101 gets its own comment link; every other market uses the details
                    // link, and both are followed by this app's package name.
                    String uri = market.marketId == 101 ? "myket://comment?id=" : "bazaar://details?id=";
                    Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(uri + activity.getPackageName()));
                    if (market.packageName.length() > 0) {
                        intent.setPackage(market.packageName);
                    }
                    // Starting an activity with no handler throws; the exception is only printed,
                    // so the dialog closes without a crash.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .setNeutralButton("بعدا", (dialog, which) -> {
                    AppDbUtils.putPrefLong(activity, "ldr", Clock.currentTimeMillis());
                    if (!fromMenu) {
                        activity.finish();
                    }
                })
                .setNegativeButton("هرگز", (dialog, which) -> {
                    AppDbUtils.putPrefBoolean(activity, "SRU", false);
                    if (!fromMenu) {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Opens the store page of packageName, in the given market's app when it has one (any app that
     * handles market links when market is null), else on the web.
     */
    public static void openMarketLink(Activity activity, String packageName, AppInfo market) {
        try {
            // If no app handles the market link, the exception falls through to a web link, sent
            // without a package so a browser can open it.
            activity.startActivity(buildMarketIntent("market://details?id=" + packageName, market));
        } catch (Exception e) {
            try {
                activity.startActivity(buildMarketIntent("https://play.google.com/store/apps/details?id=" + packageName, null));
            } catch (Exception e2) {
                // If the web link also fails, the error is only printed.
                e2.printStackTrace();
            }
        }
    }

    /**
     * Opens this app's page in the current market (BottomSheetUpdateApp's update button); a null
     * activity (sheet already detached) does nothing.
     */
    public static void openCurrentMarketPage(Activity activity) {
        if (activity == null) {
            return;
        }
        openMarketLink(activity, activity.getPackageName(), getCurrentMarket());
    }
}
