/*
 * Declares the native entry points of the CoreJNI library, which init loads; init must run before
 * any native method is called.
 */
package com.calrirel.corejni;

public class Importer {
    public static native String encode(Object obj, String str, int i);

    public static native int getheadervalue(Object obj, String str, int i);

    public static native String getkey(Object obj);

    public static native int startup(Object obj);

    public static boolean init() {
        // An UnsatisfiedLinkError propagates from here, so the true result only ever signals a
        // successful load.
        System.loadLibrary("CoreJNI");
        return true;
    }
}
