package com.calrirel.picodic.user;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calrirel.picodic.R;

import ir.tapsell.plus.DialogFactory;
import ir.tapsell.plus.GoogleSignInHelper;
import ir.tapsell.plus.Preconditions2;
import ir.tapsell.plus.ToastUtil;

public final class GoogleSignInClickListener implements View.OnClickListener
{
    public final ActivityUserRegister activity;

    public GoogleSignInClickListener(final ActivityUserRegister activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        final ActivityUserRegister activity = this.activity;
        // Stops with a toast when there is no connection, before touching the sign-in helper.
        if (!Preconditions2.isNetworkAvailable(activity))
        {
            ToastUtil.showLongToast(activity, R.string.no_internet);
            return;
        }
        if (activity.signinHelper.isAvailable(true))
        {
            final GoogleSignInHelper signinHelper = activity.signinHelper;
            if (signinHelper.client != null)
            {
                final FragmentActivity host = signinHelper.activity;
                // The dialog is kept on the helper so the result handler can dismiss it.
                signinHelper.dialog = DialogFactory.createLoadingDialog(host);
                // Any previous account is signed out first, so the account chooser always shows.
                signinHelper.signOut(null);
                final Intent intent = signinHelper.client.getSignInIntent();
                // 9001 is the request code of the sign-in result
                host.startActivityForResult(intent, 9001);
            }
        }
    }
}
