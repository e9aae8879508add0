package com.calrirel.picodic.user;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.R;

import ir.tapsell.plus.Dc;
import ir.tapsell.plus.Ld;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.oL;
import ir.tapsell.plus.p1;
import ir.tapsell.plus.pL;

import java.util.HashMap;

public final class RegisterInfoClickListener implements View.OnClickListener
{
    public final ActivityUserRegister activity;

    public RegisterInfoClickListener(final ActivityUserRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        final ActivityUserRegister activity = this.activity;
        if (!Oq.H(activity))
        {
            oI.b(activity, R.string.no_internet);
            return;
        }
        // Names shorter than three characters are rejected before any request is sent.
        if (activity.txtName.getText().length() < 3)
        {
            oI.a(activity, "نام خود را به درستی وارد کنید", Toast.LENGTH_LONG);
            return;
        }
        // The user object is built from the same field values as the request, so the callback can
        // store what was sent.
        final User u = new User();
        u.Email = activity.txtEmail.getText().toString();
        u.Name = activity.txtName.getText().toString();
        u.Id = Dc.n(activity);
        final HashMap<String, String> params = getParams(activity);
        // The dialog is passed to the callback, which owns dismissing it.
        final AlertDialog dialog = Ld.j(activity);
        final oL task = pL.g(activity,
                "user/updatev2");
        task.j = params;
        // The button is handed to the task, tied to the request while it runs.
        task.b = activity.btnRegisterInfo;
        task.g(new p1(this, dialog, u));
    }

    private static HashMap<String, String> getParams(ActivityUserRegister activity) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("Email", activity.txtEmail.getText().toString());
        params.put("Name", activity.txtName.getText().toString());
        params.put("Id", Dc.n(activity));
        return params;
    }
}
