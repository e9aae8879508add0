/*
 * Handles only success for the profile info screen's update request. It saves the user locally,
 * announces the change with the same broadcast action the registration flow uses, and closes the
 * screen. No error hooks are overridden here, so failures go to the AppDbUtils base.
 */
package ir.tapsell.plus;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.user.ActivityUserRegisterInfo;
import com.calrirel.picodic.user.RegisterInfoSubmitListener;
import com.calrirel.picodic.user.User;

/**
 * Answer of "user/updatev2" sent from the profile info screen: the new name and email are stored
 * with the user and the screen ends with RESULT_OK. Errors leave the screen open; the request's
 * button shows the failure.
 */
public final class RegisterInfoSubmitCallback extends AppDbUtils {
    public final RegisterInfoSubmitListener listener;
    public final User user;

    public RegisterInfoSubmitCallback(RegisterInfoSubmitListener listener, User user) {
        super(12);
        this.listener = listener;
        this.user = user;
    }

    @Override
    public void onResult(JSONObject result) {
        ActivityUserRegisterInfo activity = listener.activity;
        ErrorLogger.saveUserInfo(activity, user);
        activity.sendBroadcast(new Intent("com.picodic.user.info.changed"));
        // Unlike registration, the screen closes without looking up a backup first.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
