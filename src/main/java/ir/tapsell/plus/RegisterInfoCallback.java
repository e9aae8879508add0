/*
 * Completes the profile update sent from the registration screen, created with type 12 for
 * AppDbUtils. Both failure hooks only close the dialog. On success the user is stored locally and
 * the change is broadcast. The dialog is then handed to BackupUtilsFacade, and the activity closes
 * from inside that lookup's callback.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.user.ActivityUserRegister;
import com.calrirel.picodic.user.RegisterInfoClickListener;
import com.calrirel.picodic.user.User;
import com.calrirel.picodic.user.backup.BackupUtilsFacade;

/**
 * Answer of "user/updatev2" sent from the registration screen: the name and email are stored with
 * the user, the registration time is saved, and the screen ends with RESULT_OK once the account's
 * last backup on the server is looked up (sync/getlastbackup).
 */
public final class RegisterInfoCallback extends AppDbUtils {
    public final RegisterInfoClickListener listener;
    public final AlertDialog dialog;
    public final User user;

    public RegisterInfoCallback(RegisterInfoClickListener listener, AlertDialog dialog, User user) {
        super(12);
        this.listener = listener;
        this.dialog = dialog;
        this.user = user;
    }

    @Override
    public void onError(Exception e) {
        // Both failure paths only dismiss the dialog and leave the registration screen open.
        DialogUtils.dismissSafely(dialog);
    }

    @Override
    public void onStatus(int code, String message, boolean handled) {
        DialogUtils.dismissSafely(dialog);
    }

    @Override
    public void onResult(JSONObject result) {
        ActivityUserRegister activity = listener.activity;
        // The user is saved before the reply is read, so a reply with no user object still keeps
        // the new name and email.
        ErrorLogger.saveUserInfo(activity, user);
        // The server sends seconds.
        JSONObject userObj = result == null ? null : result.getJSONObject("user");
        if (userObj != null && userObj.containsKey("CreateDate")) {
            // For example, 1000 seconds is stored as 1,000,000 milliseconds; when CreateDate is
            // absent, nothing is saved.
            ErrorLogger.saveCreateDate(activity, user.Id, userObj.getLongValue("CreateDate") * 1000);
        }
        // The broadcast goes out before the backup lookup, so listeners are told about the change
        // even if the lookup takes time.
        activity.sendBroadcast(new Intent("com.picodic.user.info.changed"));
        // A backup that this account keeps on the server is pointed out before the screen ends.
        BackupUtilsFacade.fetchLastBackup(activity, dialog, () -> {
            // The activity finishes only here, after the backup lookup has run with the same
            // dialog.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }
}
