/*
 * Verifies the code from the register screen itself: after the network check, txtCode must hold
 * exactly six characters. The phone from txtPhone and the code then go to "user/verify", and the
 * reply is handled by a ResponseHandler built with 1 and this listener.
 */
package com.calrirel.picodic.user;

import android.view.View;
import android.widget.Toast;

import com.calrirel.picodic.R;

import ir.tapsell.plus.ApiRequest;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ResponseHandler;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.WebServiceUtils;

public final class VerifyCodeClickListener implements View.OnClickListener
{
    public final ActivityUserRegister activity;

    public VerifyCodeClickListener(ActivityUserRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        final ActivityUserRegister activity = this.activity;
        if (!Preconditions2.isNetworkAvailable(activity))
        {
            ToastUtil.showLongToast(activity, R.string.no_internet);
            return;
        }
        // Any length but six shows a toast and sends no request.
        if (activity.txtCode.getText().length() != 6)
        {
            ToastUtil.showToast(activity, "کد تایید را به درستی وارد کنید", Toast.LENGTH_LONG);
            return;
        }
        String activationCode = WebServiceUtils.sessionToken;
        ApiRequest request = new ApiRequest(activity, "user/verify");
        request.progressButton = activity.btnVerify;
        // Read at click time, so if txtPhone was changed after the code was sent, the changed
        // number goes to the server.
        request.adParams.put("mobile", activity.txtPhone.getText().toString());
        request.adParams.put("code", activity.txtCode.getText().toString());
        request.fetchAsync(new ResponseHandler(1, this));
    }

}
