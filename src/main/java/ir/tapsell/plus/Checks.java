/*
 * Static helpers in two groups: thin forwards to Kotlin's Intrinsics checks, which throw when the
 * given value is null, and network helpers. The private constructor prevents instances.
 */
package ir.tapsell.plus;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks and network helpers that the online and Oxford/Longman dictionary readers use.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean isNetworkAvailable(Context context) {
        return Preconditions2.isNetworkAvailable(context);
    }

    /**
     * Reads the body of a GET request to urlStr as UTF-8 text; throws on a failed connection or
     * a status other than 2xx.
     */
    public static String fetchText(String urlStr) throws IOException {
        // openConnection only prepares the connection; getResponseCode below is what connects and
        // sends the request, a GET by default.
        HttpURLConnection connection = (HttpURLConnection) new URL(urlStr).openConnection();
        try {
            // Limits of 15 seconds on connecting and on each wait for data stop a stalled server
            // from blocking indefinitely; a timeout arrives as an IOException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // e.g. a 304 or a 404 throws with the status and the URL in the message before any
            // body is read.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + urlStr);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks until end of stream and decodes only once at the end, so a
            // multi-byte UTF-8 character split across two chunks is still decoded correctly.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // disconnect runs after a successful read and after every throw above.
            connection.disconnect();
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Always throws, reporting the named lateinit property as read before it was set.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
