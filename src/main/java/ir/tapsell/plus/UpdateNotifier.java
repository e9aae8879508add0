/*
 * Reads the update details from the JSON object and opens BottomSheetUpdateApp with them.
 */
package ir.tapsell.plus;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.BottomSheetUpdateApp;

/**
 * Offers the newer app version that StartupService announced (its "json" extra: versionName and
 * the list of changes).
 */
public final class UpdateNotifier {

    public static void showNewVersionDialog(AppCompatActivity activity, JSONObject json) {
        // A missing changes key becomes an empty string; a missing versionName is passed on as
        // null.
        String changes = json.getString("changes");
        BottomSheetUpdateApp.show(activity, changes == null ? "" : changes, json.getString("versionName"));
    }
}
