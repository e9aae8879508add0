/*
 * Passes header-value lookups straight through to the native getheadervalue call.
 */
package com.calrirel.corejni;

import android.content.Context;

public class BookTools {
    public static int getHeaderValue(Context context, String str, int i) {
        return Importer.getheadervalue(context, str, i);
    }
}
