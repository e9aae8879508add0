package com.calrirel.picodic.user;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calrirel.picodic.R;

import ir.tapsell.plus.Oq;
import ir.tapsell.plus.nL;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.pL;

public final class VerificationClickListener implements View.OnClickListener {
    public final ActivityUserVerification activity;
    public final EditText codeInput;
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
        if (!Oq.H(activity)) {
            oI.b(activity, R.string.no_internet);
        } else if (this.codeInput.getText().length() != 6) {
            oI.a(activity,  "کد تایید را به درستی وارد کنید", Toast.LENGTH_LONG);
        } else {
            String activationCode = pL.a;
            nL request = new nL(activity , "user/verify");
            request.b = activity.btnVerify;
            // Uses the phone given at construction, not a field on screen.
            request.d.put("mobile", phone);
            request.d.put("code", this.codeInput.getText().toString());
            request.e(new VerificationResponseCallback(this));
        }
    }
}
