/*
 * PermissionHelper calls exactly one of these for each request it completes; refused means at
 * least one permission was denied or no result came back.
 */
package ir.tapsell.plus;

/**
 * Result of a runtime-permission request made through PermissionHelper.
 */
public interface PermissionCallback {
    void permissionGranted();

    void permissionRefused();
}
