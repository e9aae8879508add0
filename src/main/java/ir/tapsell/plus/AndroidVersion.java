package ir.tapsell.plus;

/**
 * A class for inspecting the SDK version of the Android operating system.
 */
public abstract class AndroidVersion {


    public static final Integer SDK_INT;


    static {
        Integer sdk = null;
        try {
            // Read by reflection so this class loads even where android.os.Build is absent; any
            // failure leaves SDK_INT null.
            Object val = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (val instanceof Integer) {
                sdk = (Integer) val;
            }
        } catch (Throwable ignore) {
        }
        // A missing or non-positive value is published as null, so callers must check for null
        // before unboxing.
        if (sdk == null || sdk <= 0) {
            sdk = null;
        }
        SDK_INT = sdk;
    }
}
