/*
 * Owns one MeasurementLogger and offers a static guard that throws IllegalStateException for a
 * null component, so misuse fails at once rather than later.
 */
package ir.tapsell.plus;

/**
 * The analytics service behind AnalyticsImpl; it holds the service's logger.
 */
public final class MeasurementService {
    public final MeasurementLogger logger = new MeasurementLogger();

    /** A component is usable only once it has been created. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
