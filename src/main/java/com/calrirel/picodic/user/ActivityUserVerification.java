/*
 * Collects a verification code for the mobile number passed in the "mobile" extra.
 * VerificationClickListener does the check and receives this activity, the code field and the
 * number. Back presses are ignored.
 */
package com.calrirel.picodic.user;

import android.os.Bundle;
import android.widget.EditText;

import com.calrirel.BaseActivity;
import com.calrirel.picodic.R;
import com.calrirel.picodic.view.loadingbutton.CircularProgressButton2;

import ir.tapsell.plus.ServiceInitializer;

public class ActivityUserVerification extends BaseActivity {
    boolean firstTime=false;
    CircularProgressButton2 btnVerify;
    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verfication);

        ServiceInitializer.setLightStatusBar(this);


        if(this.getIntent()!=null && this.getIntent().hasExtra("firstTime"))
        {
            this.firstTime=this.getIntent().getBooleanExtra("firstTime",false);
        }

        EditText txtCode =findViewById(R.id.txtCode);
        btnVerify =findViewById(R.id.btnVerify);
        // getStringExtra returns null when "mobile" is absent, and that null reaches the listener
        // unchanged.
        String mobile = this.getIntent().getStringExtra("mobile");
        btnVerify.setOnClickListener(new VerificationClickListener(this,txtCode,mobile));

    }




}
