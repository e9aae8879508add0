/*
 * Handles the JSON reply of "user/verify". It clears the local user table and stored payments and
 * starts the active-purchase worker, then saves a new User built from the reply's "user" object,
 * uploads device info and opens ActivityUserRegisterInfo. The old data is cleared before the new
 * user is saved.
 */
package com.calrirel.picodic.user;

import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSONObject;
import com.calrirel.picodic.PicodicApp;
import com.calrirel.picodic.works.ActivePurchaseWorker;

import ir.tapsell.plus.AppDbUtils;
import ir.tapsell.plus.AppUtil;
import ir.tapsell.plus.AppUtils;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.ParcelUtil;
import ir.tapsell.plus.UserDbHelper;

public final class VerificationResponseCallback extends AppDbUtils {
    public final VerificationClickListener clickListener;

    public VerificationResponseCallback(final VerificationClickListener clickListener) {
        super(12);
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(final JSONObject object) {
        final VerificationClickListener clickListener = this.clickListener;
        final ActivityUserVerification activity = clickListener.activity;
        final SQLiteOpenHelper helper = new UserDbHelper(activity, 4);
        // A null where-clause makes SQLiteDatabase.delete remove every row of the "user" table.
        helper.getWritableDatabase().delete("user", null, null);
        helper.close();
        AppUtil.clearPayments(clickListener.activity);
        ActivePurchaseWorker.run(PicodicApp.instance);
        final JSONObject jsonObject = object.getJSONObject("user");
        final User user = new User();
        user.Id = jsonObject.getString("Id");
        user.Phone = jsonObject.getString("Phone");
        user.Email = jsonObject.getString("Email");
        user.Name = jsonObject.getString("Name");
        // login 1 with AuthType 0 (RegisterType_Phone) records the user as signed in by phone.
        user.login = 1;
        user.AuthType = 0;
        ErrorLogger.saveUser(clickListener.activity, user);
        ParcelUtil.uploadDeviceInfo(clickListener.activity);
        Intent intent = new Intent();
        // firstTime is passed on so the next screen gets the same flag.
        intent.putExtra("firstTime", clickListener.activity.firstTime);
        AppUtils.startActivitySafely(clickListener.activity, ActivityUserRegisterInfo.class, intent);
        // Finishing takes the verification screen off the back stack, so Back does not return to
        // it.
        clickListener.activity.finish();
    }
}
