/*
 * Checks the network and that the code field holds exactly six characters, then sends the phone
 * given at construction and the entered code to "user/verify". VerificationResponseCallback gets
 * this listener and reaches the activity through it.
 */
package com.calrirel.picodic.user;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrirel.picodic.R;

import ir.tapsell.plus.ApiRequest;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.WebServiceUtils;

public final class VerificationClickListener implements View.OnClickListener {
    public final ActivityUserVerification activity;
    public final EditText codeInput;
    /**
     * Fixed when the listener is built; every click sends this same number with whatever code is
     * typed then.
     */
    public final String phone;
    public VerificationClickListener(ActivityUserVerification activity, EditText codeInput, String phone)
    {
        this.activity = activity;
        this.codeInput = codeInput;
        this.phone = phone;
    }

    @Override
    public final void onClick(View v)  {
        ActivityUserVerification activity = this.activity;
        if (!Preconditions2.isNetworkAvailable(activity)) {
            ToastUtil.showLongToast(activity, R.string.no_internet);
        } else if (this.codeInput.getText().length() != 6) {
            ToastUtil.showToast(activity,  "کد تایید را به درستی وارد کنید", Toast.LENGTH_LONG);
        } else {
            String activationCode = WebServiceUtils.sessionToken;
            ApiRequest request = new ApiRequest(activity , "user/verify");
            request.progressButton = activity.btnVerify;
            // Keys "mobile" and "code" are the field names this request sends.
            request.adParams.put("mobile", phone);
            request.adParams.put("code", this.codeInput.getText().toString());
            request.fetchAsync(new VerificationResponseCallback(this));
        }
    }
}
