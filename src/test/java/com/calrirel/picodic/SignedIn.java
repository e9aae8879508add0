package com.calrirel.picodic;

import android.view.View;
import android.widget.EditText;

import com.calrirel.picodic.user.ActivityUserRegister;

import org.robolectric.Robolectric;

import ir.tapsell.plus.ErrorLogger;

/** A user signs in on the registration screen with the code that the service sent to the phone. */
public final class SignedIn {

    /** Signs the phone's user in and gives the user's id. */
    public static String user(LocalService service, String phone) throws Exception {
        ActivityUserRegister register = Robolectric.buildActivity(ActivityUserRegister.class).setup().get();
        ((EditText) register.findViewById(R.id.txtPhone)).setText(phone);
        register.findViewById(R.id.btnRegister).performClick();
        LocalService.await(() -> register.findViewById(R.id.btnVerify).getVisibility() == View.VISIBLE);
        ((EditText) register.findViewById(R.id.txtCode)).setText(service.server.codeFor(phone));
        register.findViewById(R.id.btnVerify).performClick();
        LocalService.await(() -> register.findViewById(R.id.btnRegisterInfo).getVisibility() == View.VISIBLE);
        return ErrorLogger.getUserId(register);
    }
}
