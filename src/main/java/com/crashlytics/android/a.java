/*
 * Keeps one process-wide c client and sends handled messages through it. a creates it at most
 * once, checking and assigning under lock a; b builds a report with a message, source and name but
 * no throwable, sends it ASYNC, and throws IllegalStateException if a has not run.
 */
package com.crashlytics.android;

import com.calrirel.picodic.PicodicApp;

import ir.tapsell.plus.CrashMetaData;
import ir.tapsell.plus.CrashReport;

import java.util.HashMap;

public abstract class a {
    public static c b;
    public static final Object a = new Object();

    public static void a(PicodicApp application) {
        synchronized (a) {
            if (b == null) {
                b = new c(application);
            }
        }
    }

    public static void b(String source, String description, String name) {
        // The field is read once into a local, so the null check and the send use the same client.
        c client = b;
        if (client == null) {
            throw new IllegalStateException("You must call Bugsnag.init before any other Bugsnag methods");
        }
        CrashReport report = new CrashReport();
        report.customData = new HashMap<>();
        report.metadataHolder = new CrashMetaData();
        report.throwable = null;
        report.unhandled = false;
        report.message = description;
        report.sourceError = source;
        report.extraData = name;
        report.reasonType = null;
        client.d(report, DeliveryStyle.ASYNC);
    }
}
