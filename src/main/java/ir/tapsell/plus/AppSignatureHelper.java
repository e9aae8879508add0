/*
 * Computes a fingerprint of the app's signing certificate by hashing the first signature and
 * Base64-encoding the digest on one line. A missing signature list and any exception both give an
 * empty string. The class also holds the fixed values that are compared against or stored
 * elsewhere.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

/**
 * The app's signing certificate as Base64 of its SHA-1 digest, or "" when it can't be read.
 */
public abstract class AppSignatureHelper {
    /**
     * The release signing certificate (Base64 of its SHA-1 digest) that ActivityHub requires; a
     * build signed with any other key is refused. The release key is not in this repository, so
     * this value stands for its digest.
     */
    public static final String expectedSignature = "m4ZbFdHq6K0tC2wFvJxV8nYpR1s=";
    /** Values ActivityHub stores under "t21": the device looked like an emulator, or not. */
    public static final String emulatorMark = "1";
    public static final String deviceMark = "0";

    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed, so an app signed with several keys is
            // identified by that one alone.
            Signature signature = info.signatures[0];
            // "SHA" selects SHA-1 in the standard Java providers, giving a 20-byte digest that
            // Base64 turns into 28 characters.
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(signature.toByteArray());
            return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
