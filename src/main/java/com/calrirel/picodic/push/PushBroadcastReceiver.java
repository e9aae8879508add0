/*
 * Handles the two push broadcasts, RECEIVE and OPEN. RECEIVE ignores a message whose id
 * SentinelHolder already stores. Otherwise it saves the message when PushNotifier says to notify,
 * queues the notification through JobPushService, and announces a count change. OPEN records a
 * first opening in the messages table and in analytics, announces the change, then turns
 * ActionType and ActionUrl into an intent and starts it.
 */
package com.calrirel.picodic.push;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calrirel.picodic.ActivityWeb;

import ir.tapsell.plus.AppInfo;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Market;
import ir.tapsell.plus.PushNotifier;
import ir.tapsell.plus.SentinelHolder;
import ir.tapsell.plus.UserDbHelper;

public class PushBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent localIntent;
        String action;
        if (intent != null && (action = intent.getAction()) != null) {
            if (action.equals("com.calrirel.picodic.push.intent.RECEIVE")) {
                Message msg = (Message) intent.getSerializableExtra("com.calrirel.picodic.push.Data");
                // The stored-id check makes a repeated id a no-op. The job is queued even when
                // shouldNotify is false; only the save depends on it.
                if (msg != null && !SentinelHolder.isMessageStored(context, msg.Id)) {
                    if (PushNotifier.shouldNotify(context, msg)) {
                        SentinelHolder.saveMessage(context, msg);
                    }
                    JobPushService.receiveMessage(context, msg);
                    // countchanged tells listeners the unread count may differ; the OPEN branch
                    // sends the same broadcast.
                    context.sendBroadcast(new Intent("com.calrirel.picodic.push.intent.countchanged"));
                }
            } else if (action.equals("com.calrirel.picodic.push.intent.OPEN")) {
                Message msg = (Message) intent.getSerializableExtra("data");
                // Only a message not yet opened updates the table, logs notif_Open and triggers
                // countchanged, so opening it again only repeats its action.
                boolean sendbroadcast = !msg.Opened;
                if (sendbroadcast) {
                    msg.Opened = true;
                    try {
                        UserDbHelper helper = new UserDbHelper(context, 1);
                        SQLiteDatabase sdb = helper.getWritableDatabase();
                        ContentValues cv = new ContentValues();
                        cv.put("opened", Integer.valueOf(1));
                        // Changes only the opened column of the row with this id; if no row has
                        // the id, nothing is updated.
                        sdb.update("messages", cv, "id=?", new String[]{String.valueOf(msg.Id)});
                        helper.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.logException("MM-setOpened", ex);
                    }
                    try {
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
                        Bundle params = new Bundle();
                        params.putInt("id", msg.Id);
                        analytics.logEvent("notif_Open", params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (sendbroadcast) {
                    context.sendBroadcast(new Intent("com.calrirel.picodic.push.intent.countchanged"));
                }
                int actionType = msg.ActionType;
                String actionUrl = msg.ActionUrl;
                String title = msg.Title;
                // Types 2 to 5 go to the market branch; all other types are matched one by one.
                // For example, 3 picks market entry 101, 5 the current market, and 4 passes null
                // market info.
                if (actionType < 2 || actionType > 5) {
                    if (actionType == 1) {
                        localIntent = null;
                        // With an empty URL no intent is built, so nothing is launched.
                        if (!TextUtils.isEmpty(actionUrl)) {
                            localIntent = new Intent("android.intent.action.VIEW");
                            localIntent.setData(Uri.parse(actionUrl));
                        }
                    } else if (actionType == 20) {
                        localIntent = null;
                        if (!TextUtils.isEmpty(actionUrl)) {
                            localIntent = new Intent("android.intent.action.VIEW");
                            localIntent.setData(Uri.parse(actionUrl));
                            // The same view intent as type 1, but limited to a single app package.
                            localIntent.setPackage("org.telegram.messenger");
                        }
                    } else if (actionType == 30) {
                        // Passes the URL and title as extras without checking that the URL is set.
                        localIntent = new Intent(context, ActivityWeb.class);
                        localIntent.putExtra("url", actionUrl);
                        localIntent.putExtra("title", title);
                    } else if (actionType == 10) {
                        localIntent = null;
                        try {
                            // Loads the class named by ActionUrl from the app's own class loader;
                            // a name that does not resolve throws, the error is printed, and no
                            // intent is built.
                            Class<?> activityClass = context.getClassLoader().loadClass(actionUrl);
                            if (activityClass != null) {
                                localIntent = new Intent(context, activityClass);
                                localIntent.setFlags(268435456);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (actionType == 40) {
                        // Type 40 shows the whole message in ActivityViewMessage.
                        localIntent = new Intent(context, ActivityViewMessage.class);
                        localIntent.putExtra("msg", msg);
                    } else {
                        localIntent = null;
                    }
                } else {
                    AppInfo marketInfo = null;
                    if (actionType == 2) {
                        marketInfo = (AppInfo) Market.marketsById.get(100);
                    } else if (actionType == 3) {
                        marketInfo = (AppInfo) Market.marketsById.get(101);
                    } else if (actionType == 5) {
                        marketInfo = Market.getCurrentMarket();
                    }
                    localIntent = Market.buildMarketIntent(actionUrl, marketInfo);
                }
                // The flags are added here, so every branch, including the market intent, gets
                // them. A missing activity is only printed; other failures are also logged.
                if (localIntent != null) {
                    try {
                        localIntent.addFlags(268435456);
                        localIntent.addFlags(67108864);
                        context.startActivity(localIntent);
                    } catch (ActivityNotFoundException anfex) {
                        anfex.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ErrorLogger.logException("PBR-onPushOpen", ex);
                    }
                }
            }
        }
    }
}
