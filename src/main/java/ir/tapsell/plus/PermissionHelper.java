/*
 * Keeps a static list of pending requests, each holding a request code and a callback. When every
 * permission is already held, the request methods report granted at once with no dialog. Otherwise
 * they record the request, store the asked names and ask the system. The host must forward its
 * onRequestPermissionsResult here, and the matching request is then removed and its callback told
 * the outcome. sharedPreferences must be assigned for the asked names to be stored; while it is
 * null, saving is skipped.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Runtime-permission requests (the Nammu helper): a request waits under its request code until
 * onRequestPermissionsResult reports it, then its callback learns whether all were granted.
 */
public final class PermissionHelper {
    public static Context context;
    public static SharedPreferences sharedPreferences;

    private static final String KEY_PERMISSIONS_ASKED = "permissions_asked";
    private static final ArrayList<PermissionRequest> permissionRequests = new ArrayList<>();

    private PermissionHelper() {
    }

    private static final class PermissionRequest {
        /**
         * Shared by every request and never reset. Codes start at 100 and are masked to the low
         * eight bits, so they stay within 0..255 and wrap around: the 157th request gets 256 &
         * 0xff = 0.
         */
        private static int nextRequestCode = 100;

        final int requestCode;
        final PermissionCallback callback;

        PermissionRequest(PermissionCallback callback) {
            this.requestCode = nextRequestCode++ & 0xff;
            this.callback = callback;
        }
    }

    public static void requestPermissions(Activity a, String[] perms, PermissionCallback cb) {
        ArrayList<String> needed = new ArrayList<>();
        for (String perm : perms) {
            // Only missing permissions are asked for: if read is held and write is not, the dialog
            // asks for write alone.
            if (ContextCompat.checkSelfPermission(a, perm) != PackageManager.PERMISSION_GRANTED) {
                needed.add(perm);
            }
        }
        if (needed.isEmpty()) {
            if (cb != null) {
                cb.permissionGranted();
            }
            return;
        }
        PermissionRequest request = new PermissionRequest(cb);
        permissionRequests.add(request);
        // The names are stored before the system dialog appears, so they are recorded even if the
        // user never answers.
        saveAsked(needed);
        ActivityCompat.requestPermissions(a, needed.toArray(new String[0]), request.requestCode);
    }

    @SuppressWarnings("deprecation")
    public static void requestPermission(Fragment f, String perm, PermissionCallback cb) {
        // requireContext throws when the fragment is not attached, so this must run while the
        // fragment is attached.
        if (ContextCompat.checkSelfPermission(f.requireContext(), perm) == PackageManager.PERMISSION_GRANTED) {
            if (cb != null) {
                cb.permissionGranted();
            }
            return;
        }
        PermissionRequest request = new PermissionRequest(cb);
        permissionRequests.add(request);
        ArrayList<String> needed = new ArrayList<>();
        needed.add(perm);
        saveAsked(needed);
        // Asking through the fragment sends the result to the fragment's
        // onRequestPermissionsResult rather than the activity's, so the fragment must forward it
        // here.
        f.requestPermissions(new String[]{perm}, request.requestCode);
    }

    /**
     * True only if every listed permission is granted; an empty array gives true.
     */
    public static boolean hasPermissions(Context a, String[] perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(a, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes a permission result to the request waiting under requestCode, if any.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Iterator<PermissionRequest> iterator = permissionRequests.iterator();
        while (iterator.hasNext()) {
            PermissionRequest request = iterator.next();
            // After the codes wrap, two pending requests can share one code; the oldest one in the
            // list is served first.
            if (request.requestCode != requestCode) {
                continue;
            }
            // Removed before the callback runs, and the method returns right after, so a callback
            // that starts a new request adds to the list without upsetting this loop.
            iterator.remove();
            // Android reports an empty grantResults when the request was interrupted, and that
            // case counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (request.callback != null) {
                if (granted) {
                    request.callback.permissionGranted();
                } else {
                    request.callback.permissionRefused();
                }
            }
            return;
        }
    }

    private static void saveAsked(ArrayList<String> perms) {
        if (sharedPreferences == null) {
            return;
        }
        // Copied into a new HashSet, because the set returned by getStringSet must not be modified
        // in place.
        Set<String> asked = new HashSet<>(sharedPreferences.getStringSet(KEY_PERMISSIONS_ASKED, new HashSet<>()));
        asked.addAll(perms);
        // apply writes asynchronously, so the stored names may not be on disk yet when the system
        // dialog shows.
        sharedPreferences.edit().putStringSet(KEY_PERMISSIONS_ASKED, asked).apply();
    }
}
