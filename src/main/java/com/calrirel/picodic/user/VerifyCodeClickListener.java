package com.calrirel.picodic.user;

import android.view.View;
import android.widget.Toast;

import com.calrirel.picodic.R;

import ir.tapsell.plus.Oq;
import ir.tapsell.plus.j1;
import ir.tapsell.plus.nL;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.pL;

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
        if (!Oq.H(activity))
        {
            oI.b(activity, R.string.no_internet);
            return;
        }
        // Verification codes must be exactly six characters; content is not checked here.
        if (activity.txtCode.getText().length() != 6)
        {
            oI.a(activity, "کد تایید را به درستی وارد کنید", Toast.LENGTH_LONG);
            return;
        }
        String activationCode = pL.a;
        nL request = new nL(activity, "user/verify");
        request.b = activity.btnVerify;
        // The phone comes from the phone field of the same screen, so it must still hold the
        // number the code was sent to.
        request.d.put("mobile", activity.txtPhone.getText().toString());
        request.d.put("code", activity.txtCode.getText().toString());
        request.e(new j1(1, this));
    }

}
