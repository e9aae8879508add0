/*
 * Starts phone registration: after the network check, the phone text must be exactly 11
 * characters, and then it is sent as Phone with authType "0" to "user/create/v2". The reply goes
 * to a ResponseHandler built with 2 and this listener.
 */
package com.calrirel.picodic.user;

import android.view.View;
import android.widget.Toast;

import com.calrirel.picodic.R;

import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ResponseHandler;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.WebServiceTask;
import ir.tapsell.plus.WebServiceUtils;

public final class RegisterPhoneClickListener implements View.OnClickListener
{
    public final ActivityUserRegister activity;

    public RegisterPhoneClickListener(ActivityUserRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        if (!Preconditions2.isNetworkAvailable(activity))
        {
            ToastUtil.showLongToast(activity, R.string.no_internet);
            return;
        }
        String phone = activity.txtPhone.getText().toString();
        // Only the length is checked, so a 10-character entry shows the toast and sends nothing,
        // while any 11 characters go through.
        if (phone == null || phone.length() != 11)
            ToastUtil.showToast(activity, "شماره موبایل به درستی وارد نشده", Toast.LENGTH_LONG);
        else
        {
            WebServiceTask task = WebServiceUtils.buildRequest(activity
                    , "user/create/v2");
            task.addField("Phone", activity.txtPhone.getText().toString());
            // "0" is the same value as User.RegisterType_Phone.
            task.addField("authType", "0");
            task.progressButton = activity.btnRegister;
            task.executeAsync(new ResponseHandler(2, this));
        }
    }
}
