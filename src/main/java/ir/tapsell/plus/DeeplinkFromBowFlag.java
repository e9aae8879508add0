/*
 * Declares one static flag, built from the shared context with a measurement key and the value
 * true.
 */
package ir.tapsell.plus;

public final class DeeplinkFromBowFlag implements DeeplinkFlagsSource {
    public static final Flag RETRIEVE_DEEPLINK_FROM_BOW_2 = new io.sentry.c(ContextProvider.get(), false).k("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
}
