package com.crashlytics.android;

import com.calrirel.picodic.PicodicApp;

import ir.tapsell.plus.dg;
import ir.tapsell.plus.lV;

import java.util.HashMap;

public abstract class a {
    public static c b;
    public static final Object a = new Object();

    /**
     * Creates the shared client once under the lock; later calls keep the first one.
     */
    public static void a(PicodicApp application) {
        synchronized (a) {
            if (b == null) {
                b = new c(application);
            }
        }
    }

    /**
     * Sends a non-crash report asynchronously; throws if a has not run yet.
     */
    public static void b(String source, String description, String name) {
        c client = b;
        if (client == null) {
            throw new IllegalStateException("You must call Bugsnag.init before any other Bugsnag methods");
        }
        dg report = new dg();
        report.a = new HashMap<>();
        report.b = new lV(19);
        report.c = null;
        report.d_2 = false;
        report.e = description;
        report.f = source;
        report.g = name;
        report.h = null;
        client.d(report, DeliveryStyle.ASYNC);
    }
}
