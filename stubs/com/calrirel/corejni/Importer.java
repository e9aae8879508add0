/*
 * Fixed answers replace the native calls, and init() alone reports success.
 */
package com.calrirel.corejni;

/**
 * Stand-in for the JNI bridge to the app's native security library CoreJNI, which the repository
 * lacks (the first commit's src/main/java/com/calrirel/corejni/Importer.java only declares the
 * native methods, so it stays out of the build). It always refuses: startup() answers the
 * failure value -1000, there is no key, and nothing is encoded or decoded.
 */
public class Importer {
    public static String encode(Object obj, String str, int i) {
        return null;
    }

    public static int getheadervalue(Object obj, String str, int i) {
        return -1;
    }

    public static String getkey(Object obj) {
        return null;
    }

    public static int startup(Object obj) {
        return -1000;
    }

    public static boolean init() {
        return true;
    }
}
