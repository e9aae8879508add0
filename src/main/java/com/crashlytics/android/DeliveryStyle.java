package com.crashlytics.android;

/**
 * How c.d sends a report: inline, on ReportExecutor, or stored by ReportStore first.
 */
enum DeliveryStyle {
    SAME_THREAD,
    ASYNC,
    ASYNC_WITH_CACHE
}
