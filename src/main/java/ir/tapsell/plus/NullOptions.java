/*
 * Singleton ConfigOptions with no fields of its own, exposed through INSTANCE. Equality with
 * another NullOptions rests entirely on Settings2.h called with nulls, and the hash comes from a
 * fixed nine-element array.
 */
package ir.tapsell.plus;

import java.util.Arrays;

public final class NullOptions implements ConfigOptions {
    public static final NullOptions INSTANCE;

    static {
        NullOptions cutout = new NullOptions();
        INSTANCE = cutout;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof NullOptions)) {
            return false;
        }
        // Five identical calls with null arguments, so the result never depends on either compared
        // object.
        return Settings2.h(null, null) && Settings2.h(null, null) && Settings2.h(null, null) && Settings2.h(null, null) && Settings2.h(null, null);
    }

    @Override
    public final int hashCode() {
        // The array's contents are fixed, so every instance yields the same hash.
        Object[] objArray = new Object[9];
        Boolean data = Boolean.FALSE;
        objArray[0] = data;
        objArray[1] = data;
        objArray[2] = null;
        objArray[3] = data;
        objArray[4] = data;
        objArray[5] = null;
        objArray[6] = null;
        objArray[7] = null;
        objArray[8] = null;
        return Arrays.hashCode(objArray);
    }
}
