package com.crashlytics.android;

/**
 * How c.d sends a report: inline, on I2.a, or handed to fg.f first.
 */
enum DeliveryStyle {
    SAME_THREAD,
    ASYNC,
    ASYNC_WITH_CACHE
}
