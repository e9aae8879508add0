/*
 * Saves name and email from ActivityUserRegisterInfo. After the network and name-length checks it
 * builds a User and posts Email, Name and the stored user Id to "user/updatev2". The reply goes to
 * RegisterInfoSubmitCallback with this listener and the User; unlike the register-screen listener,
 * no loading dialog is made here, only btnRegister is set as the progress button.
 */
package com.calrirel.picodic.user;

import android.view.View;
import android.widget.Toast;

import com.calrirel.picodic.R;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.RegisterInfoSubmitCallback;
import ir.tapsell.plus.WebServiceTask;
import ir.tapsell.plus.WebServiceUtils;

import java.util.HashMap;

public final class RegisterInfoSubmitListener implements View.OnClickListener
{
    public final ActivityUserRegisterInfo activity;

    public RegisterInfoSubmitListener(ActivityUserRegisterInfo activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        final ActivityUserRegisterInfo activity = this.activity;
        if (!Preconditions2.isNetworkAvailable(activity))
        {
            ToastUtil.showLongToast(activity, R.string.no_internet);
            return;
        }
        // Raw text length, so three spaces pass while a two-letter name is stopped with a toast
        // and no request.
        if (activity.txtName.getText().length() < 3)
        {
            ToastUtil.showToast(activity, "نام خود را به درستی وارد کنید", Toast.LENGTH_LONG);
            return;
        }
        final User u = new User();
        u.Email = activity.txtEmail.getText().toString();
        u.Name = activity.txtName.getText().toString();
        // Same getUserId call as the form's Id, so the callback's User names the user the request
        // updates.
        u.Id = ErrorLogger.getUserId(activity);
        HashMap<String, String> params = getParams(activity);
        WebServiceTask task = WebServiceUtils.buildRequest(activity, "user/updatev2");
        task.mData = params;
        task.progressButton = activity.btnRegister;
        task.executeAsync(new RegisterInfoSubmitCallback(this, u));
    }

    /**
     * A new map is built on each click, keyed by the field names the request sends.
     */
    private static HashMap<String, String> getParams(ActivityUserRegisterInfo activity) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("Email", activity.txtEmail.getText().toString());
        params.put("Name", activity.txtName.getText().toString());
        params.put("Id", ErrorLogger.getUserId(activity));
        return params;
    }
}
