/*
 * Reads the Android SDK level once, at class load, by reflection, so the code still loads where
 * the Build class is missing.
 */
package ir.tapsell.plus;

public abstract class SdkVersion {
    // SDK_INT read by reflection; null when unavailable or not positive
    public static final Integer sdkVersion;

    static {
        Integer fallback = null;
        Integer sdkInt;
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (value instanceof Integer) {
                sdkInt = (Integer) value;
            } else {
                sdkInt = null;
            }
        } catch (Throwable th) {
            sdkInt = null;
        }
        // An SDK_INT of 0 or -1 also ends up null, because the fallback is null.
        sdkVersion = sdkInt != null && sdkInt.intValue() > 0 ? sdkInt : fallback;
    }
}
