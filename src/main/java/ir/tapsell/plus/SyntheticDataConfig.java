/*
 * Holds one Flag, made once at class load by k with
 * measurement.collection.synthetic_data_mitigation and false.
 */
package ir.tapsell.plus;

public final class SyntheticDataConfig implements SyntheticDataFlags {

    public static final Flag syntheticDataMitigation = new io.sentry.c(ContextProvider.get(), false).k("measurement.collection.synthetic_data_mitigation", false);
}
