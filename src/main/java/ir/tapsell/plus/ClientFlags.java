/*
 * Holds a single static flag, created once when the class first loads.
 */
package ir.tapsell.plus;

public final class ClientFlags implements FlagProvider2 {
    public static final Flag REJECT_BLANK_USER_ID = new io.sentry.c(FlagSource.get(), false).k("measurement.client.reject_blank_user_id", true);
}
