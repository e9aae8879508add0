/*
 * On click, signs out of Google first when the stored user registered by Google sign-in and the
 * helper is ready, then runs the profile's own logout in every case.
 */
package com.calrirel.picodic.user;

import android.view.View;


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
                && profile.signinHelper.isAvailable(false))
            profile.signinHelper.signOut(null);
        profile.logout();
    }
}
