/*
 * Checked failure that c.c throws for no network, IOException, 408 or 5xx replies; c.d's
 * same-thread path then stores the report.
 */
package com.crashlytics.android;

public class DeliveryFailureException extends Exception {
    private static final long serialVersionUID = 1501477209400426470L;

    public DeliveryFailureException(String str) {
        super(str);
    }

    public DeliveryFailureException(String str, Throwable th) {
        super(str, th);
    }
}
