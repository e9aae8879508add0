package com.calrirel.picodic.user;

import android.view.View;

import ir.tapsell.plus.xk;

public final class ProfileLogoutClickListener implements View.OnClickListener {
    public final FragmentProfile profile;
    public ProfileLogoutClickListener(final FragmentProfile activity)
    {
        profile = activity;
    }

    @Override
    public final void onClick(final View v) {

        //logout
        if (profile.user.AuthType == User.RegisterType_GoogleSignIn
                && profile.signinHelper.a(false))
            profile.signinHelper.b(new xk(1));
        profile.logout();
    }
}
