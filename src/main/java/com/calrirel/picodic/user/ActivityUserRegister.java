package com.calrirel.picodic.user;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.WebPageLauncher;
import com.calrirel.picodic.view.PinEntryEditText;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.AP;
import ir.tapsell.plus.Jh;
import ir.tapsell.plus.KP;
import ir.tapsell.plus.Lh;
import ir.tapsell.plus.My;
import ir.tapsell.plus.Oq;
import ir.tapsell.plus.TH;
import ir.tapsell.plus.b3;
import ir.tapsell.plus.i1;
import ir.tapsell.plus.ko;
import ir.tapsell.plus.nk;
import ir.tapsell.plus.oI;
import ir.tapsell.plus.r1;
import ir.tapsell.plus.u1;
import ir.tapsell.plus.uX;
import ir.tapsell.plus.uo;
import ir.tapsell.plus.vM;
import ir.tapsell.plus.xo;
import ir.tapsell.plus.ye;

/**
 * Phone or Google registration screen that switches between register, verify and info layouts by
 * applying cloned ConstraintSets to one ConstraintLayout.
 */
public class ActivityUserRegister extends BaseActivity {
    public static final int RequestCode_UserRegister=1245;

    boolean firstTime=false;
    xo signinHelper;

    PinEntryEditText txtCode;
    ConstraintLayout constraintLayout ;
    /**
     * These sets start empty and are filled from layouts in onCreate; applying one before that
     * would have no layout to apply.
     */
    ConstraintSet constraintSetVerify= new ConstraintSet();
    ConstraintSet constraintSetRegister= new ConstraintSet();
    ConstraintSet constraintSetInfo= new ConstraintSet();

    EditText txtPhone;
    CircularProgressButton2 btnRegister;
    CircularProgressButton2 btnVerify;
    CircularProgressButton2 btnRegisterInfo;
    PersianButton btnGoogle;


    TextInputEditText txtName, txtEmail;

    View.OnClickListener btnRegisterInfo_onClick = new RegisterInfoClickListener(this);

    View.OnClickListener btnVerify_onClick = new VerifyCodeClickListener(this);



    View.OnClickListener btnRegister_onClick = new RegisterPhoneClickListener(this);

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    public static void onHelpClicked(ActivityUserRegister register, View v)
    {
        register.showRules(v);
    }
    private void showRules(View v){

        WebPageLauncher.openRules(this);

    }

    /**
     * Fills the info form from the user, locks the email field for Google sign-in accounts, then
     * slides the info layout in.
     */
    public final void showUserInfo(User u)
    {
        if (!TextUtils.isEmpty(ir.tapsell.plus.Id)) {
            txtEmail.setText(u.getEmail());
            txtName.setText(u.getName());
        }
        // A Google account's email is fixed by the sign-in, so the field is disabled rather than
        // left editable.
        if(u.AuthType==User.RegisterType_GoogleSignIn)
        {
            txtEmail.setEnabled(false);

        }


        Slide transition = new Slide(Gravity.LEFT);
        transition.setDuration(500);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        // beginDelayedTransition must run before applyTo so that the constraint change is
        // animated.
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        constraintSetInfo.applyTo(constraintLayout);

    }
    public final void showUserVerify()
    {
        Slide transition = new Slide(Gravity.LEFT);
        transition.setDuration(500);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        constraintSetVerify.applyTo(constraintLayout);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 9001 is the request code this screen matches for the Google sign-in result.
        if (requestCode == 9001) {
            xo helper = this.signinHelper;
            r1 callback = new r1(0, this);
            Jh logger = KP.a;
            Status failureStatus = Status.h;
            // read the sign-in result delivered by the Google sign-in screen
            uo signInResult;
            // A null intent, such as from a cancelled sign-in, is turned into a failed result with
            // the default failure status.
            if (data == null) {
                signInResult = new uo(null, failureStatus);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                // Without an account the returned status is kept when present, so the error branch
                // can show a network message where it applies.
                if (account == null) {
                    signInResult = new uo(null, status != null ? status : failureStatus);
                } else {
                    signInResult = new uo(account, Status.f);
                }
            }
            Status resultStatus = signInResult.a;
            GoogleSignInAccount signedInAccount;
            uX task;
            // A status code of zero or below counts as success, but only when an account is also
            // present; anything else becomes a failed task carrying an ApiException.
            if (resultStatus.b <= 0 && (signedInAccount = signInResult.b) != null) {
                task = vM.l(signedInAccount);
            } else {
                ApiException exception = vM.n(resultStatus);
                task = new uX();
                task.l(exception);
            }
            try {
                // The progress dialog is dismissed before the result is handled, so it closes on
                // both success and failure.
                AppCompatDialog dialog = helper.c;
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (task.i()) {
                    callback.t((GoogleSignInAccount) task.g(ApiException.class));
                }
            } catch (ApiException e) {
                int statusCode = e.getStatusCode();
                FragmentActivity activity = helper.a;
                // status code 7 means a network error
                if (statusCode == 7) {
                    oI.b(activity, R.string.no_internet);
                } else {
                    oI.a(activity, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a", 1);
                }
            }
        }


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The verify and info sets are cloned from their own layouts before setContentView; the
        // register set comes from the live layout, so it must wait until after inflation.
        constraintSetVerify.clone(this,R.layout.activity_user_register_verify);
        constraintSetInfo.clone(this,R.layout.activity_user_register_info2);
        setContentView(R.layout.activity_user_register);

        constraintLayout = findViewById(R.id.constraintLayout);
        constraintSetRegister.clone(constraintLayout);

        ye.w(this);
        signinHelper = new xo(this);
        // The sign-in client is only built when this check passes; if it fails, signinHelper.b is
        // never assigned here.
        if (signinHelper.a(false)) {
            // build GoogleSignInOptions
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            int signInMode = AP.l;
            u1 mapper = new u1(3);
            Looper mainLooper = getMainLooper();
            // Fails fast if the main looper is null, before the client settings are built with it.
            Oq.n(mainLooper, "Looper must not be null.");
            ko clientSettings = new ko(mapper, mainLooper);
            Lh api = b3.a;
            // sign-in client bound to this activity
            signinHelper.b = new AP(this, this, api, gso, clientSettings);

        }


        if(this.getIntent()!=null && this.getIntent().hasExtra("firstTime"))
        {
            this.firstTime=this.getIntent().getBooleanExtra("firstTime",false);
        }
        txtPhone = findViewById(R.id.txtPhone);
        TextInputLayout txtPhoneLayout  = findViewById(R.id.txtPhoneLayout);
        btnRegister = findViewById(R.id.btnRegister);
        btnVerify = findViewById(R.id.btnVerify);
        btnGoogle = findViewById(R.id.btnGoogle);


        txtCode = findViewById(R.id.txtCode);


        // Both typefaces come from the same helper with different second arguments, 13 for input
        // text and 10 for the floating hints.
        Typeface tf1 = nk.a(this, 13);
        Typeface tf2 = nk.a(this, 10);
        txtPhone.setTypeface(tf1);
        txtPhoneLayout.setTypeface(tf2);

        btnRegister.setOnClickListener(btnRegister_onClick);
        btnVerify.setOnClickListener(btnVerify_onClick);



        btnGoogle.setOnClickListener(new GoogleSignInClickListener(this));

        PersianTextView textView = findViewById(R.id.txtRules);
        Jh builder = Jh.l("\u0639\u0636\u0648\u06cc\u062a \u062f\u0631 \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc \u0628\u0647 \u0645\u0639\u0646\u0627\u06cc \n \u067e\u0630\u06cc\u0631\u0634 \u0642\u0648\u0627\u0646\u06cc\u0646 \u0648 \u0645\u0642\u0631\u0631\u0627\u062a \u0645\u06cc \u0628\u0627\u0634\u062f");

        // highlight the rules part of the text and make it clickable
        int color= TH.b(this);
        // The range 34 to 49 marks the rules phrase in the fixed text; any change to the string
        // means these offsets, and those of the clickable span, must change with it.
        builder.i(color, 34, 49);
        builder.g(34, 49);
        i1 spanHandler=new i1(2,this);
        SpannableString text = (SpannableString) builder.d;
        text.setSpan(new My(spanHandler), 34, 49, builder.b);

        textView.setText(text);
        // LinkMovementMethod is needed for the clickable span to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());




        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);

        TextInputLayout txtEmailLayoyt  = findViewById(R.id.txtEmailLayout);
        TextInputLayout txtNameLayout = findViewById(R.id.txtNameLayout);
         // Looks up the same view again, so btnRegister keeps the listener attached earlier.
         btnRegister =findViewById(R.id.btnRegister);

        txtEmail.setTypeface(tf1);
        txtName.setTypeface(tf1);
        txtEmailLayoyt.setTypeface(tf2);
        txtNameLayout.setTypeface(tf2);



        btnRegisterInfo =findViewById(R.id.btnRegisterInfo);
        btnRegisterInfo.setOnClickListener(btnRegisterInfo_onClick);

    }




}
