/*
 * Runs sign-up in a single activity by moving one ConstraintLayout between three constraint sets:
 * the phone-entry stage from the inflated layout, a code-verification stage and a user-info stage.
 * Click handling lives in separate listener classes that receive this activity, and showUserVerify
 * and showUserInfo switch the stage with a slide animation. Google sign-in is offered beside the
 * phone path; its result comes back through onActivityResult and goes to SuccessHandler. Back
 * presses are ignored.
 */
package com.calrirel.picodic.user;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.WebPageLauncher;
import com.calrirel.picodic.view.PinEntryEditText;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;
import com.calrirel.view.PersianButton;
import com.calrirel.view.PersianTextView;

import ir.tapsell.plus.FontLoader;
import ir.tapsell.plus.GoogleSignInHelper;
import ir.tapsell.plus.MessageBuilder;
import ir.tapsell.plus.ServiceInitializer;
import ir.tapsell.plus.SuccessHandler;
import ir.tapsell.plus.ThemeUtils;
import ir.tapsell.plus.ToastUtil;

public class ActivityUserRegister extends BaseActivity {
    public static final int RequestCode_UserRegister=1245;

    /**
     * Read from the "firstTime" extra in onCreate and stays false when that extra is absent.
     */
    boolean firstTime=false;
    /**
     * Created in onCreate. Its client is set only when sign-in is available, and its dialog and
     * activity are read when the sign-in result arrives.
     */
    GoogleSignInHelper signinHelper;

    PinEntryEditText txtCode;
    ConstraintLayout constraintLayout ;
    /**
     * The verify and info sets are cloned from their own layouts in onCreate. The register set is
     * cloned from the live layout only after it has been inflated.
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

    /**
     * These listeners are built during field initialisation with a reference to this activity. The
     * views they work with are found only later in onCreate, so they are null until onCreate has
     * run.
     */
    View.OnClickListener btnRegisterInfo_onClick = new RegisterInfoClickListener(this);

    View.OnClickListener btnVerify_onClick = new VerifyCodeClickListener(this);



    View.OnClickListener btnRegister_onClick = new RegisterPhoneClickListener(this);

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    /**
     * Static entry point used by the clickable span in the rules text. It forwards to the private
     * showRules.
     */
    public static void onHelpClicked(ActivityUserRegister register, View v)
    {
        register.showRules(v);
    }
    private void showRules(View v){

        WebPageLauncher.openRules(this);

    }

    /**
     * Fills name and email only when the user has a non-empty Id, so a new user sees empty fields.
     * For Google sign-in the email field is disabled. The layout then slides to the info
     * constraint set over 500 ms.
     */
    public final void showUserInfo(User u)
    {
        if (!TextUtils.isEmpty(u.Id)) {
            txtEmail.setText(u.getEmail());
            txtName.setText(u.getName());
        }
        if(u.AuthType==User.RegisterType_GoogleSignIn)
        {
            txtEmail.setEnabled(false);

        }


        Slide transition = new Slide(Gravity.LEFT);
        transition.setDuration(500);
        transition.setInterpolator(new FastOutSlowInInterpolator());
        // beginDelayedTransition must run before applyTo. Otherwise the constraint change is
        // applied at once instead of animated.
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        constraintSetInfo.applyTo(constraintLayout);

    }
    /**
     * Uses the same 500 ms left slide as showUserInfo but targets the verification constraint set.
     * It sets no field contents.
     */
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

        // Only request code 9001 is read as a sign-in result. Any other request code reaches the
        // superclass only.
        if (requestCode == 9001) {
            GoogleSignInHelper helper = this.signinHelper;
            SuccessHandler callback = new SuccessHandler(0, this);
            // read the sign-in result delivered by the Google sign-in screen; a null intent, such
            // as from a cancelled sign-in, gives a failed task
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // The helper's dialog, if any, is dismissed before getResult runs, so it closes on
                // both success and failure.
                AppCompatDialog dialog = helper.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // getResult returns the account on success or throws ApiException on failure. The
                // account goes to SuccessHandler together with this activity.
                callback.onChanged(task.getResult(ApiException.class));
            } catch (ApiException e) {
                int statusCode = e.getStatusCode();
                FragmentActivity activity = helper.activity;
                // status code 7 means a network error
                if (statusCode == 7) {
                    ToastUtil.showLongToast(activity, R.string.no_internet);
                } else {
                    ToastUtil.showToast(activity, "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a", 1);
                }
            }
        }


    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // clone(Context, layoutId) inflates these layouts on its own, so it works before
        // setContentView. The register set below is cloned from the live view and needs
        // setContentView and findViewById to run first.
        constraintSetVerify.clone(this,R.layout.activity_user_register_verify);
        constraintSetInfo.clone(this,R.layout.activity_user_register_info2);
        setContentView(R.layout.activity_user_register);

        constraintLayout = findViewById(R.id.constraintLayout);
        constraintSetRegister.clone(constraintLayout);

        ServiceInitializer.setLightStatusBar(this);
        signinHelper = new GoogleSignInHelper(this);
        // The sign-in client is only built when this check passes; if it fails, signinHelper.client is
        // never assigned here.
        if (signinHelper.isAvailable(false)) {
            // build GoogleSignInOptions
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .build();
            // sign-in client bound to this activity
            signinHelper.client = GoogleSignIn.getClient(this, gso);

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


        // tf1 is used for input text and tf2 for the hint labels of the TextInputLayouts, here and
        // again for the info fields further down.
        Typeface tf1 = FontLoader.getTypeface(this, 13);
        Typeface tf2 = FontLoader.getTypeface(this, 10);
        txtPhone.setTypeface(tf1);
        txtPhoneLayout.setTypeface(tf2);

        btnRegister.setOnClickListener(btnRegister_onClick);
        btnVerify.setOnClickListener(btnVerify_onClick);



        btnGoogle.setOnClickListener(new GoogleSignInClickListener(this));

        PersianTextView textView = findViewById(R.id.txtRules);
        // Colour, bold and the clickable span all use the range 34 to 49 of this text. If the text
        // changes, all three offsets must change together.
        MessageBuilder builder = MessageBuilder.of("\u0639\u0636\u0648\u06cc\u062a \u062f\u0631 \u062f\u06cc\u06a9\u0634\u0646\u0631\u06cc \u0628\u0647 \u0645\u0639\u0646\u0627\u06cc \n \u067e\u0630\u06cc\u0631\u0634 \u0642\u0648\u0627\u0646\u06cc\u0646 \u0648 \u0645\u0642\u0631\u0631\u0627\u062a \u0645\u06cc \u0628\u0627\u0634\u062f");

        // highlight the rules part of the text and make it clickable
        int color= ThemeUtils.getAccentColor(this);
        builder.setColor(color, 34, 49);
        builder.setBold(34, 49);
        SpannableString text = builder.text;
        // Tapping the span opens the rules page through onHelpClicked.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onHelpClicked(ActivityUserRegister.this, widget);
            }
        }, 34, 49, builder.flags);

        textView.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());




        // The info-stage fields are in the same view hierarchy, so they are found here even though
        // that stage is not yet on screen.
        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);

        TextInputLayout txtEmailLayoyt  = findViewById(R.id.txtEmailLayout);
        TextInputLayout txtNameLayout = findViewById(R.id.txtNameLayout);
         btnRegister =findViewById(R.id.btnRegister);

        txtEmail.setTypeface(tf1);
        txtName.setTypeface(tf1);
        txtEmailLayoyt.setTypeface(tf2);
        txtNameLayout.setTypeface(tf2);



        btnRegisterInfo =findViewById(R.id.btnRegisterInfo);
        btnRegisterInfo.setOnClickListener(btnRegisterInfo_onClick);

    }




}
