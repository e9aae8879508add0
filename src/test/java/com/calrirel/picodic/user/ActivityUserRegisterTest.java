/*
 * Walks a new user from the last intro slide of the first-run installation into registration. It
 * covers phone entry, the code issued by the local service and verification, then the account tab,
 * the profile and sign-out. openRegistration must run first in every test, because it sets the
 * installation and registration fields that the first test later uses to hand the registration
 * result back. Further tests cover a wrong code, fields refused before any request, a stopped
 * service, sign-in without Play services, and the separate verification screen. Each waits on
 * visibility, animation or finishing, because the service answers asynchronously.
 */
package com.calrirel.picodic.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrirel.picodic.ActivityHub;
import com.calrirel.picodic.FirstRun;
import com.calrirel.picodic.LocalService;
import com.calrirel.picodic.R;
import com.calrirel.picodic.install.ActivityInstallation;
import com.calrirel.picodic.v2.FragmentAccount;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.tapsell.plus.ErrorLogger;

/**
 * Registration as a new user meets it: the first-run installation hands on to this screen, the
 * phone gets a code from the web service (its stand-in on this machine), the code signs the user
 * in, and the account tab and the profile show the user until sign-out.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUserRegisterTest {
    private static final String PHONE = "09121234567";

    @Rule
    public LocalService service = new LocalService();

    /**
     * Both fields are set only by openRegistration and are reused to deliver the registration
     * result back to the installation screen.
     */
    private ActivityInstallation installation;
    private Intent registration;

    private ActivityUserRegister openRegistration() throws Exception {
        installation = FirstRun.install(200L << 20);
        ViewPager slides = installation.findViewById(R.id.pagerIntroSlider);
        // Jumping straight to the last slide without smooth scrolling makes the next button leave
        // the intro. That click starts the registration screen, whose intent is recorded.
        slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
        installation.findViewById(R.id.btnNext).performClick();
        registration = Shadows.shadowOf(installation).getNextStartedActivity();
        return Robolectric.buildActivity(ActivityUserRegister.class, registration).setup().get();
    }

    private void sendPhone(ActivityUserRegister register) throws Exception {
        register.txtPhone.setText(PHONE);
        register.btnRegister.performClick();
        // The verify button becomes visible only after the service accepted the phone and issued a
        // code. Tests that read codeFor afterwards depend on this wait.
        LocalService.await(() -> register.btnVerify.getVisibility() == View.VISIBLE);
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void newUserRegistersVerifiesSeesProfileAndSignsOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityUserRegister register = openRegistration();
        sendPhone(register);

        // The code is read from the service for this phone, so the test needs no fixed code.
        register.txtCode.setText(service.server.codeFor(PHONE));
        register.btnVerify.performClick();
        LocalService.await(() -> register.btnRegisterInfo.getVisibility() == View.VISIBLE);
        // The user id is stored once verification succeeds. The same id is later checked as signed
        // out.
        String userId = ErrorLogger.getUserId(context);
        assertTrue(service.server.isSignedIn(userId));

        register.txtName.setText("Sara Ahmadi");
        register.btnRegisterInfo.performClick();
        LocalService.await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(register).getResultCode());
        // The recorded registration intent is fed back with RESULT_OK, and the installation screen
        // is expected to finish on it.
        Shadows.shadowOf(installation).receiveResult(registration, Activity.RESULT_OK, null);
        assertTrue(installation.isFinishing());

        // the account tab shows the phone, the profile the name that the service stored
        ActivityHub hub = Robolectric.buildActivity(ActivityHub.class).setup().get();
        ((BottomNavigationView) hub.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_account);
        ShadowLooper.idleMainLooper();
        Fragment host = hub.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The account fragment lives inside the navigation host, so it is reached through the
        // host's child fragment manager. Without the looper idle above, the tab switch would not
        // have been applied yet.
        FragmentAccount account = (FragmentAccount) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(PHONE, ((TextView) account.getView().findViewById(R.id.txtName)).getText().toString());

        account.getView().findViewById(R.id.btnProfile).performClick();
        Intent profileIntent = Shadows.shadowOf(hub).getNextStartedActivity();
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class, profileIntent).setup().get();
        assertEquals("Sara Ahmadi", ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
        assertEquals(PHONE, ((TextView) profile.findViewById(R.id.txtPhone)).getText().toString());

        profile.findViewById(R.id.btnLogout).performClick();
        // Sign-out asks for confirmation first. Only the positive button ends the session on the
        // service and opens registration again.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalService.await(profile::isFinishing);
        assertFalse(service.server.isSignedIn(userId));
        assertEquals(ActivityUserRegister.class.getName(),
                Shadows.shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefusedAndTheUserStaysUnverified() throws Exception {
        ActivityUserRegister register = openRegistration();
        sendPhone(register);
        String issued = service.server.codeFor(PHONE);

        // The entered code is always different from the issued one: if "123456" was issued,
        // "654321" is sent, otherwise "123456".
        register.txtCode.setText(issued.equals("123456") ? "654321" : "123456");
        register.btnVerify.performClick();
        LocalService.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("کد تایید صحیح نیست", toast());
        assertEquals("", ErrorLogger.getUserId(register));
        assertEquals(View.GONE, register.btnRegisterInfo.getVisibility());
        // A refused attempt leaves the issued code in place on the service.
        assertEquals(issued, service.server.codeFor(PHONE));
    }

    @Test
    public void fieldsAreCheckedBeforeAnyCall() throws Exception {
        ActivityUserRegister register = openRegistration();
        // With an empty phone the click is rejected locally, so the button never starts animating.
        register.btnRegister.performClick();
        // a request would have set the button spinning until its answer
        assertFalse(register.btnRegister.animating);
        assertEquals("شماره موبایل به درستی وارد نشده", toast());

        sendPhone(register);
        // Two digits are refused before any request, so again no animation starts.
        register.txtCode.setText("12");
        register.btnVerify.performClick();
        assertFalse(register.btnVerify.animating);
        assertEquals("کد تایید را به درستی وارد کنید", toast());
    }

    @Test
    public void unreachableServiceShowsTheErrorAndKeepsThePhoneStep() throws Exception {
        ActivityUserRegister register = openRegistration();
        // The service is stopped before the click, so the request can only fail.
        service.server.stop();

        register.txtPhone.setText(PHONE);
        register.btnRegister.performClick();
        // Animation starts at once on a valid request and stops when it fails. The wait keys on
        // that, so the toast is read only after the failure is handled.
        assertTrue(register.btnRegister.animating);
        LocalService.await(() -> !register.btnRegister.animating);

        assertEquals(register.getString(R.string.server_timeout), toast());
        assertEquals(View.GONE, register.btnVerify.getVisibility());
    }

    @Test
    public void googleSignInWithoutPlayServicesFailsAsTheCodeHandlesIt() throws Exception {
        ActivityUserRegister register = openRegistration();
        register.btnGoogle.performClick();
        // Play services is missing here: the screen offers to install it and signs nobody in
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());

        // a sign-in screen that ends without an account gives the code's failure toast
        register.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals("خطا در دریافت اطلاعات", toast());
        assertEquals("", ErrorLogger.getUserId(register));
    }

    @Test
    public void verificationScreenSignsInWithTheSentCode() throws Exception {
        ActivityUserRegister register = openRegistration();
        sendPhone(register);

        // The verification screen is opened by hand with the phone in the "mobile" extra. The code
        // was requested by sendPhone just before.
        Intent intent = new Intent(register, ActivityUserVerification.class).putExtra("mobile", PHONE);
        ActivityUserVerification verification = Robolectric.buildActivity(ActivityUserVerification.class, intent).setup().get();
        ((TextView) verification.findViewById(R.id.txtCode)).setText(service.server.codeFor(PHONE));
        verification.btnVerify.performClick();
        LocalService.await(verification::isFinishing);

        assertTrue(service.server.isSignedIn(ErrorLogger.getUserId(verification)));
        // A successful verification finishes the screen and starts the screen for entering the
        // user's details.
        assertEquals(ActivityUserRegisterInfo.class.getName(),
                Shadows.shadowOf(verification).getNextStartedActivity().getComponent().getClassName());
    }
}
