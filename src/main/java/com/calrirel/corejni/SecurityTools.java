/*
 * Wraps the native calls for callers. encodeText returns null for null or empty text without
 * reaching native code, and startup loads the library before the native startup runs.
 */
package com.calrirel.corejni;

import android.content.Context;
import android.text.TextUtils;

public class SecurityTools {
    public static String encodeText(Context context, String str, int i) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return Importer.encode(context, str, i);
    }

    public static String getKey(Context context) {
        return Importer.getkey(context);
    }

    public static int startup(Context context) {
        if (Importer.init()) {
            return Importer.startup(context);
        }
        return -1000;
    }
}
