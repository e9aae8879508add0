/*
 * Builds a set of consent-related measurement flags once, at class load, from a new io.sentry.c on
 * ContextProvider.get(); only the storage_consent_support_version result is kept in a field.
 */
package ir.tapsell.plus;

public final class ConsentStateConfig implements ConsentStateFlags {

    public static final Flag storageConsentSupportVersion;

    static {
        io.sentry.c builder = new io.sentry.c(ContextProvider.get(), false);
        builder.k("measurement.client.consent_state_v1", true);
        builder.k("measurement.client.3p_consent_state_v1", true);
        builder.k("measurement.service.consent_state_v1_W36", true);
        builder.i("measurement.id.service.consent_state_v1_W36", 0L);
        storageConsentSupportVersion = builder.i("measurement.service.storage_consent_support_version", 203600L);
    }
}
