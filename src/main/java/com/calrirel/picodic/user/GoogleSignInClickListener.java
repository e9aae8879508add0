package com.calrirel.picodic.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.calrirel.picodic.R;

import ir.tapsell.plus.AP;
import ir.tapsell.plus.KP;
import ir.tapsell.plus.Ld;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.a2;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.xo;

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
        // Stops with a toast when Oq.H reports no connection, before touching the sign-in helper.
        if (!Oq.H(activity))
        {
            oI.b(activity, R.string.no_internet);
            return;
        }
        if (activity.signinHelper.a(true))
        {
            final xo signinHelper = activity.signinHelper;
            if (signinHelper.b != null)
            {
                final ComponentActivity host = signinHelper.a;
                // The dialog is kept on the helper so the result handler can dismiss it.
                signinHelper.c = Ld.j(host);
                signinHelper.b(null);
                final AP client = signinHelper.b;
                final int mode = client.d();
                // The mode is one-based; zero is treated as invalid and throws before any intent
                // is built.
                final int modeIndex = mode - 1;
                if (mode == 0)
                    throw null;
                final a2 config = client.d;
                final Context context = client.a;
                // pick the sign-in intent that matches the client's mode
                Intent intent;
                // Index 2 selects the fallback intent and index 3 the plain one; any other index
                // gets the no-implementation action.
                if (modeIndex == 2)
                {
                    final GoogleSignInOptions options = (GoogleSignInOptions) config;
                    KP.a.b("getFallbackSignInIntent()", new Object[0]);
                    intent = KP.a(context, options);
                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                }
                else if (modeIndex == 3)
                {
                    intent = KP.a(context, (GoogleSignInOptions) config);
                }
                else
                {
                    final GoogleSignInOptions options = (GoogleSignInOptions) config;
                    KP.a.b("getNoImplementationSignInIntent()", new Object[0]);
                    intent = KP.a(context, options);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                }
                // 9001 is the request code of the sign-in result
                host.startActivityForResult(intent, 9001);
            }
        }
    }
}
