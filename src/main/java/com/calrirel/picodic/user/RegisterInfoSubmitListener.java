package com.calrirel.picodic.user;

import android.view.View;
import android.widget.Toast;

import com.calrirel.picodic.R;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.oL;
import ir.tapsell.plus.pL;
import ir.tapsell.plus.q1;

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
        if (!Oq.H(activity))
        {
            oI.b(activity, R.string.no_internet);
            return;
        }
        // Same three-character name rule as the registration screen.
        if (activity.txtName.getText().length() < 3)
        {
            oI.a(activity, "نام خود را به درستی وارد کنید", Toast.LENGTH_LONG);
            return;
        }
        // Mirrors the request parameters so the callback can save the profile that was sent
        // without waiting for the server copy.
        final User u = new User();
        u.Email = activity.txtEmail.getText().toString();
        u.Name = activity.txtName.getText().toString();
        u.Id = Dc.n(activity);
        HashMap<String, String> params = getParams(activity);
        // Posts to the same update endpoint as the registration screen, with Email, Name and Id
        // from getParams.
        oL task = pL.g(activity, "user/updatev2");
        task.j = params;
        task.b = activity.btnRegister;
        task.g(new q1(1, this, u));
    }

    private static HashMap<String, String> getParams(ActivityUserRegisterInfo activity) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("Email", activity.txtEmail.getText().toString());
        params.put("Name", activity.txtName.getText().toString());
        params.put("Id", Dc.n(activity));
        return params;
    }
}
