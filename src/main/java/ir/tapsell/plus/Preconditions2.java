/*
 * Static helpers shared across screens: a network check, showing and hiding the soft keyboard,
 * copying to the clipboard, requesting native banner ads, and null and equality checks that pass
 * through to Kotlin's Intrinsics. The two banner id fields are public static strings shared by
 * every caller. No instance is ever kept, and the private constructor stops one from being
 * created.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.calrirel.picodic.R;
import com.calrirel.picodic.utils.AdsLocation;
import com.calrirel.picodic.utils.NativeBannerRequestCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * App UI, network and ad helpers.
 */
public final class Preconditions2 {
    /** Response id of the last native banner shown; passed to TapsellPlus.destroyNativeBanner. */
    public static String nativeBannerResponseId = "";
    /** Response id of the last standard banner shown. */
    public static String standardBannerResponseId = "";

    private Preconditions2() {
    }

    public static boolean isNetworkAvailable(Context c) {
        // a detached fragment gives no context: no network to ask
        ConnectivityManager manager = c == null ? null : (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null context and a missing connectivity service both count as no network.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only an active network that is also connected gives true; no active network gives false.
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Context c, EditText e) {
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(e.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context c, EditText e) {
        // Focus is requested first so the soft input has a focused view to attach to.
        e.requestFocus();
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(e, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Run when a tab's view is ready: hides the soft keyboard left open by the previous screen.
     */
    public static void setupActivity(Activity a) {
        if (a == null) {
            return;
        }
        View focus = a.getCurrentFocus();
        // When nothing has focus, the decor view's window token is used, so the keyboard is still
        // hidden for the whole window.
        if (focus == null) {
            focus = a.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void copyToClipboard(Context c, String text, String toastMsg) {
        ClipboardManager clipboard = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name string, and the toast shows whatever message the
        // caller passes.
        clipboard.setPrimaryClip(ClipData.newPlainText(c.getString(R.string.app_name), text));
        Toast.makeText(c, toastMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests a native ad for the location and shows it inside container once it loads.
     */
    public static void showNativeBanner(Activity a, AdsLocation loc, ViewGroup container) {
        AdHolder adHolder = TapsellPlus.createAdHolder(a, container, R.layout.tapsell_banner_in_card);
        // Without a holder there is nowhere to show the ad, so no request is made.
        if (adHolder == null) {
            return;
        }
        // The zone name ends with the location's id, so each AdsLocation asks for its own zone;
        // the callback fills the holder once the ad arrives.
        TapsellPlus.requestNativeAd(a, "YOUR_TAPSELL_ZONE_" + loc.getId(), new NativeBannerRequestCallback(a, adHolder));
    }

    // Kotlin's null checks under the names that the decompiled callers use; each delegates to
    // kotlin.jvm.internal.Intrinsics.

    public static void checkNotNullParameter(Object value, String paramName) {
        // checkNotNullParameter and checkParameterNotNull behave the same: Intrinsics throws when
        // value is null and names paramName in the message.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        // Throws when value is null and names the expression in the message; checkNotNullOrFail
        // and checkNotNullValue behave the same way.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullOrFail(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        // Throws on null; the two-argument overload below puts the caller's message into the
        // exception.
        Intrinsics.checkNotNull(value);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        // Always throws, so this method never returns normally.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-aware equality: two nulls are equal, a single null is unequal, and otherwise
        // first.equals(second) decides; equalsNullable and equal give the same answer.
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsNullable(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
