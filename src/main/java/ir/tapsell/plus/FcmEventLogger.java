/*
 * Filters analytics events from the "fcm" origin against shared block lists and hands the rest to
 * an executor as measurement tasks. An event is dropped if the origin is blocked, its name is
 * blocked, or any blocked parameter key appears in its bundle. Campaign events named "_cmp" also
 * get a "_cis" parameter before they are submitted.
 */
package ir.tapsell.plus;

import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class FcmEventLogger implements EventLogger {
    public final TaggedHolder2 analytics;
    public static volatile FcmEventLogger instance;

    public FcmEventLogger(TaggedHolder2 analytics) {
        Preconditions2.checkNotNull(analytics);
        this.analytics = analytics;
        new ConcurrentHashMap();
    }

    /**
     * The caller's bundle is changed in place for "_cmp" events, so the caller sees the added
     * "_cis" entry after this returns.
     */
    public final void logEvent(String eventName, Bundle params) {
        if (!AnalyticsFilterLists.blockedOrigins.contains("fcm")) {
            if (!AnalyticsFilterLists.blockedEvents.contains(eventName)) {
                Iterator iterator = AnalyticsFilterLists.blockedParams.iterator();

                while(iterator.hasNext()) {
                    if (params.containsKey((String)iterator.next())) {
                        return;
                    }
                }

                if ("_cmp".equals(eventName)) {
                    if (!AnalyticsFilterLists.blockedOrigins.contains("fcm")) {
                        iterator = AnalyticsFilterLists.blockedParams.iterator();

                        while(iterator.hasNext()) {
                            if (params.containsKey((String)iterator.next())) {
                                return;
                            }
                        }
                    } else {
                        return;
                    }

                    params.putString("_cis", "fcm_integration");
                }

                // The executor comes from the value held by the analytics holder and is cast to
                // ExecutorHub.
                ExecutorHub taggedHolder1 = (ExecutorHub) this.analytics.value;
                taggedHolder1.submit(new MeasurementTask(taggedHolder1, "fcm", eventName, params, true));
            }
        }
    }
}
