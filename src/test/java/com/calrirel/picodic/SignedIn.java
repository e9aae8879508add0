/*
 * Takes a user through registration and, on the first run, on to the end of the intro. user()
 * fills in the phone and waits for the verify button. It then submits the code that the local
 * server issued for that phone and waits for the registration-info button. inTrialWeek() adds the
 * intro's last step and waits until the ad check says no ad.
 */
package com.calrirel.picodic;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.calrirel.picodic.install.ActivityInstallation;
import com.calrirel.picodic.user.ActivityUserRegister;

import org.robolectric.Robolectric;

import ir.tapsell.plus.ErrorLogger;
import ir.tapsell.plus.Sy;

/** A user signs in on the registration screen with the code that the service sent to the phone. */
public final class SignedIn {

    /** Signs the phone's user in and gives the user's id. */
    public static String user(LocalService service, String phone) throws Exception {
        ActivityUserRegister register = Robolectric.buildActivity(ActivityUserRegister.class).setup().get();
        ((EditText) register.findViewById(R.id.txtPhone)).setText(phone);
        register.findViewById(R.id.btnRegister).performClick();
        // The verify button becomes visible after the service has answered the phone number; until
        // then no code exists to read.
        LocalService.await(() -> register.findViewById(R.id.btnVerify).getVisibility() == View.VISIBLE);
        ((EditText) register.findViewById(R.id.txtCode)).setText(service.server.codeFor(phone));
        register.findViewById(R.id.btnVerify).performClick();
        LocalService.await(() -> register.findViewById(R.id.btnRegisterInfo).getVisibility() == View.VISIBLE);
        return ErrorLogger.getUserId(register);
    }

    /**
     * Signs the phone's user in during the first run, then ends the installation's intro: for a
     * signed-in user it takes the registration date from the service, so the user is in the trial
     * week (no ad due).
     */
    public static String inTrialWeek(LocalService service, String phone, ActivityInstallation installation) throws Exception {
        String id = user(service, phone);
        ViewPager slides = installation.findViewById(R.id.pagerIntroSlider);
        slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
        installation.findViewById(R.id.btnNext).performClick();
        // Waits about five seconds at most; if the answer never comes, the id is returned anyway.
        LocalService.await(() -> !Sy.shouldShowAd(installation));
        return id;
    }
}
