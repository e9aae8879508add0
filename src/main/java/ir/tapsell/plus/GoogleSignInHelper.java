/*
 * Wraps Google Play services checks and sign-out for one activity. client and dialog are public
 * and set by the screen using the helper; signOut does nothing until client is set, while
 * isAvailable needs only the activity.
 */
package ir.tapsell.plus;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;

/**
 * Holds the Google sign-in client of a screen, the progress dialog shown while signing in, and
 * checks that Google Play services can be used.
 */
public final class GoogleSignInHelper {
    public final FragmentActivity activity;
    public GoogleSignInClient client;
    public AppCompatDialog dialog;

    public GoogleSignInHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * True when Google Play services is ready. Otherwise, when showError is set, the user is shown
     * how to fix it, or a toast when it can't be fixed.
     */
    public final boolean isAvailable(boolean showError) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // Any code other than SUCCESS, such as missing, disabled or outdated services, makes the
        // method return false whether or not an error is shown.
        int code = availability.isGooglePlayServicesAvailable(activity);
        if (code == ConnectionResult.SUCCESS) {
            return true;
        }
        if (showError) {
            if (availability.isUserResolvableError(code)) {
                // Resolvable errors get Play services' own dialog, which leads the user to
                // install, enable or update; 9000 is passed as its request code.
                availability.getErrorDialog(activity, code, 9000).show();
            } else {
                // Errors the user can't resolve get only a fixed toast, shown with length value 1.
                ToastUtil.showToast(activity, "ورود با گوگل روی این گوشی ممکن نیست", 1);
            }
        }
        return false;
    }

    /**
     * Signs the current Google account out of the client; the listener, when given, hears when it
     * is done.
     */
    public final void signOut(OnCompleteListener listener) {
        // With no client there is nothing to sign out, and the listener is never called.
        if (client == null) {
            return;
        }
        if (listener != null) {
            // The listener is attached to the sign-out task and runs when it completes, whether it
            // succeeded or not.
            client.signOut().addOnCompleteListener(listener);
        } else {
            client.signOut();
        }
    }
}
