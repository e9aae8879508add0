/*
 * Handles the button that saves name and email on the register screen. It checks the network, then
 * the name length, builds a User from the email and name fields and the stored user Id, and posts
 * the same three values to "user/updatev2" in the background. A loading dialog and the User are
 * handed to RegisterInfoCallback together with this listener, so what happens after the reply is
 * decided there.
 */
package com.calrirel.picodic.user;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.calrirel.picodic.R;

import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.RegisterInfoCallback;
import ir.tapsell.plus.ToastUtil;
import ir.tapsell.plus.WebServiceTask;
import ir.tapsell.plus.WebServiceUtils;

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
        if (!Preconditions2.isNetworkAvailable(activity))
        {
            ToastUtil.showLongToast(activity, R.string.no_internet);
            return;
        }
        // Counts raw characters, so "Al" (2) stops here with a toast and "Ali" (3) passes; spaces
        // count too.
        if (activity.txtName.getText().length() < 3)
        {
            ToastUtil.showToast(activity, "نام خود را به درستی وارد کنید", Toast.LENGTH_LONG);
            return;
        }
        final User u = new User();
        u.Email = activity.txtEmail.getText().toString();
        u.Name = activity.txtName.getText().toString();
        u.Id = ErrorLogger.getUserId(activity);
        // The form repeats the values put in the User above, read from the same fields at the same
        // click, so the request and the callback's User agree.
        final HashMap<String, String> params = getParams(activity);
        final AlertDialog dialog = DialogFactory.createLoadingDialog(activity);
        final WebServiceTask task = WebServiceUtils.buildRequest(activity,
                "user/updatev2");
        task.mData = params;
        // The register-info button is tied to this task as its progress button.
        task.progressButton = activity.btnRegisterInfo;
        task.executeAsync(new RegisterInfoCallback(this, dialog, u));
    }

    private static HashMap<String, String> getParams(ActivityUserRegister activity) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("Email", activity.txtEmail.getText().toString());
        params.put("Name", activity.txtName.getText().toString());
        // Id is not typed by the user but taken from ErrorLogger.getUserId, the value stored for
        // this device's user.
        params.put("Id", ErrorLogger.getUserId(activity));
        return params;
    }
}
