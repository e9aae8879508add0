package com.calrirel.picodic.user;

import android.view.View;
import android.widget.Toast;

import com.calrirel.picodic.R;

import ir.tapsell.plus.Oq;
import ir.tapsell.plus.j1;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.oL;
import ir.tapsell.plus.pL;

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
        if (!Oq.H(activity))
        {
            oI.b(activity, R.string.no_internet);
            return;
        }
        String phone = activity.txtPhone.getText().toString();
        // Only an eleven-character phone number is sent; length is the sole check.
        if (phone == null || phone.length() != 11)
            oI.a(activity, "شماره موبایل به درستی وارد نشده", Toast.LENGTH_LONG);
        else
        {
            oL task = pL.g(activity
                    , "user/create/v2");
            task.e("Phone", activity.txtPhone.getText().toString());
            // "0" matches User.RegisterType_Phone.
            task.e("authType", "0");
            task.b = activity.btnRegister;
            task.g(new j1(2, this));
        }
    }
}
