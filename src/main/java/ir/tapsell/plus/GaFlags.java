/*
 * Exposes one static flag built from the key measurement.ga.ga_app_id and false.
 */
package ir.tapsell.plus;

public final class GaFlags implements FlagProvider {

    public static final Flag gaAppIdFlag = new io.sentry.c(ContextProvider.create(), false).k("measurement.ga.ga_app_id", false);
}
