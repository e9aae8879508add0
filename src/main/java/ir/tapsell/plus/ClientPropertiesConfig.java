/*
 * Builds one static flag, named for client-properties non-null origin, at class load.
 */
package ir.tapsell.plus;

public final class ClientPropertiesConfig implements Configurable {
    public static final Flag nonNullOrigin = new io.sentry.c(ContextProvider.get(), false).k("measurement.client.properties.non_null_origin", true);
}
